/*
 * Fetches the production lines from /production-line/ on a worker thread and posts
 * ProductionLinesLoadTask with the parsed reply, or ProductionLineRefresh on any failure, through
 * the activity's handler.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineActivity;

public final class ProductionLineLoader implements Runnable {
    public final ProductionLineActivity activity;

    public ProductionLineLoader(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String json = ApiClient.get("/production-line/");
            // The whole reply is logged without truncation.
            Log.d("LineDebug", "API response: " + json);
            ApiResponse response = new ApiResponse(json);
            activity.handler.post(new ProductionLinesLoadTask(activity, response));
        } catch (Exception e) {
            Log.e("LineDebug", "network error", e);
            activity.handler.post(new ProductionLineRefresh(activity));
        }
    }
}
