/*
 * Background task that fetches the current production record for the activity's product group. It
 * posts ProductionLineDetailUpdater with the parsed response to the main handler; any exception
 * from the request or the parsing posts ProductionLineReloadRunnable instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 请求当前生产记录，并在主线程处理结果。
 */
public final class CurrentRecordLoader implements Runnable {
    public final ProductionLineDetailActivity activity;

    public CurrentRecordLoader(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String body = ApiClient.get("/production-record/current/" + activity.productGroup);
            ApiResponse resp = new ApiResponse(body);
            activity.mainHandler.post(new ProductionLineDetailUpdater(activity, resp));
        } catch (Exception e) {
            activity.mainHandler.post(new ProductionLineReloadRunnable(activity));
        }
    }
}
