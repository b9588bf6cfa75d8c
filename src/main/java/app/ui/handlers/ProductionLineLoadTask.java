/*
 * Fetches all production lines and posts the parsed response to the activity's main handler for
 * LineDetailLoadTask, or posts a failure toast task if the request or parsing throws. A null
 * response is logged as the text null before parsing.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class  ProductionLineLoadTask implements Runnable {
  public final ProductionLineDetailActivity activity;

  public ProductionLineLoadTask(ProductionLineDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      String apiResp = ApiClient.get("/production-line/");
      android.util.Log.d("LineDetailDebug", "API resp: " + (apiResp != null ? apiResp : "null"));
      ApiResponse resp = new ApiResponse(apiResp);
      activity.mainHandler.post(new LineDetailLoadTask(activity, resp));
    } catch (Exception e) {
      android.util.Log.e("LineDetailDebug", "load error", e);
      activity.mainHandler.post(new RequestFailureToastTask(activity));
    }
  }}
