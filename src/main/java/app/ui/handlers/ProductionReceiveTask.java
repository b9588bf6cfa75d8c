/*
 * Posts a receive request for one production record and hands the parsed reply to
 * StockInResultTask on the activity's main handler; any exception posts the detail screen's
 * network error task instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class  ProductionReceiveTask implements Runnable {
  public final ProductionLineDetailActivity activity;
  public final long recordId;

  public ProductionReceiveTask(ProductionLineDetailActivity activity, long recordId) {
    this.activity = activity;
    this.recordId = recordId;
  }

  @Override
  public final void run() {
    try {
      String resultJson = ApiClient.post("/production-record/" + recordId + "/receive", "{}");
      ApiResponse resp = new ApiResponse(resultJson);
      activity.mainHandler.post(new StockInResultTask(activity, resp));
    } catch (Exception e) {
      activity.mainHandler.post(new ProductionLineDetailNetworkErrorTask(activity));
    }
  }}
