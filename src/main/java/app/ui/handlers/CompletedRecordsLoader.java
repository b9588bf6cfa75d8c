/*
 * Fetches completed production records off the main thread and wraps the raw response in
 * ApiResponse. On success it posts FilterProductionLinesTask to the activity's main handler. If
 * the request or the parsing throws, it posts ProductionLineReloadRunnable instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class CompletedRecordsLoader implements Runnable {
    public final ProductionLineDetailActivity activity;

    public CompletedRecordsLoader(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String resp = ApiClient.get("/production-record/completed");
            ApiResponse result = new ApiResponse(resp);
            activity.mainHandler.post(new FilterProductionLinesTask(activity, result));
        } catch (Exception e) {
            activity.mainHandler.post(new ProductionLineReloadRunnable(activity));
        }
    }
}
