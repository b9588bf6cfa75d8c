/*
 * Looks up the orders for one product off the UI thread. It posts a ShowOrderDetailDialogTask with
 * the response, the product name and the original order to the main handler. Any failure,
 * including an encoding error, posts a network error toast instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

public final class LoadOrdersByProductTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final String productName;
    public final JSONObject order;

    public LoadOrdersByProductTask(ProductionLineDetailActivity activity, String productName, JSONObject order) {
        this.activity = activity;
        this.productName = productName;
        this.order = order;
    }

    @Override
    public void run() {
        try {
            // The name is URL-encoded as UTF-8, so spaces and non-ASCII characters survive in the
            // query; a space becomes +.
            String response = ApiClient.get("/orders/by-product/?productName=" + URLEncoder.encode(productName, "UTF-8"));
            Log.e("loadOrdersByProduct", response);
            ApiResponse result = new ApiResponse(response);
            activity.mainHandler.post(new ShowOrderDetailDialogTask(activity, result, productName, order));
        } catch (Exception e) {
            activity.mainHandler.post(new ProductionLineNetworkErrorToast(activity));
        }
    }
}
