/*
 * Reloads the production line data with a GET and posts the parsed reply to LineDetailLoadTask
 * through the activity's mainHandler. On any exception it only logs, so nothing is posted and the
 * screen keeps its current content.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class RefreshProductionTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    @Override
    public final void run() {
        try {
            String response = ApiClient.get("/production-line/");
            ApiResponse apiResponse = new ApiResponse(response);
            activity.mainHandler.post(new LineDetailLoadTask(activity, apiResponse));
        } catch (Exception e) {
            Log.e("LineDetailDebug", "reload network error", e);
        }
    }

    public RefreshProductionTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }
}
