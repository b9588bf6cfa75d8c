/*
 * Background task that fetches the producible-products list and posts the result to the activity's
 * main handler. A wrapped reply goes to ProductGroupMatcher. Any exception from the request or
 * from wrapping the reply posts HideProductsLayoutRunnable instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class FetchProducibleRunnable implements Runnable {

    public final ProductionLineDetailActivity activity;

    public FetchProducibleRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.get("/production-line/producible");
            ApiResponse apiResponse = new ApiResponse(response);
            activity.mainHandler.post(new ProductGroupMatcher(activity, apiResponse));
        } catch (Exception e) {
            activity.mainHandler.post(new HideProductsLayoutRunnable(activity));
        }
    }
}
