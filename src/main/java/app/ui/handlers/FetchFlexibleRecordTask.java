/*
 * Fetches the current flexible production record and hands the response to
 * ProductionLineDataHandler on the activity's mainHandler.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class FetchFlexibleRecordTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    public FetchFlexibleRecordTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity a = activity;
        try {
            String raw = ApiClient.get("/production-record/flexible/current");
            ApiResponse resp = new ApiResponse(raw);
            a.mainHandler.post(new ProductionLineDataHandler(a, resp));
        } catch (Exception e) {
            a.mainHandler.post(new ProductionLineReloadRunnable(a));
        }
    }
}
