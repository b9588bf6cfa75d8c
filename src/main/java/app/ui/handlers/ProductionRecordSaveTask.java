/*
 * Builds the JSON body for a new production record, posts it, and hands the reply to the
 * start-production result task on the main handler. Any exception posts a request-failed toast
 * instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import java.util.Locale;

import org.json.JSONObject;

public final class  ProductionRecordSaveTask implements Runnable {
  public final ProductionLineDetailActivity activity;
  public final String productName;
  public final double quantityPerHour;
  public final int totalQuantity;
  public final double qualityRate;
  public final double estimatedHours;

  public ProductionRecordSaveTask(ProductionLineDetailActivity activity, String productName, double quantityPerHour, int totalQuantity, double qualityRate, double estimatedHours) {
    this.activity = activity;
    this.productName = productName;
    this.quantityPerHour = quantityPerHour;
    this.totalQuantity = totalQuantity;
    this.qualityRate = qualityRate;
    this.estimatedHours = estimatedHours;
  }

  @Override
  public final void run() {
    try {
      // productGroup is inserted unquoted, so it must already be a valid JSON value such as 7,
      // while the name is escaped by JSONObject.quote. Locale.US keeps a dot as the decimal point;
      // quantityPerHour 12.34 becomes 12.3 and qualityRate 0.956 becomes 0.96.
      String json = "{\"productGroup\":" + activity.productGroup
          + ",\"productName\":" + JSONObject.quote(productName)
          + ",\"quantityPerHour\":" + String.format(Locale.US, "%.1f", quantityPerHour)
          + ",\"totalQuantity\":" + totalQuantity
          + ",\"qualityRate\":" + String.format(Locale.US, "%.2f", qualityRate)
          + ",\"estimatedHours\":" + String.format(Locale.US, "%.1f", estimatedHours) + "}";

      String resultJson = ApiClient.post("/production-record/", json);
      ApiResponse resp = new ApiResponse(resultJson);

      activity.mainHandler.post(new ShowStartProductionResultTask(activity, resp, productName, totalQuantity));
    } catch (Exception e) {
      activity.mainHandler.post(new ShowDetailRequestFailedToast(activity));
    }
  }}
