/*
 * Fetches the player's orders from /orders/my/ and routes the outcome through the activity's
 * uiHandler to one of three runnables. OrderListRenderer gets a usable array, OrderRefreshTask
 * gets any other non-200 or empty answer, and OrderLoadFailureRunnable gets any exception.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.OrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the order list, parses it, and posts the resulting array to an
 * OrderListRenderer on the activity's UI handler.
 */
public final class LoadMyOrdersTask implements Runnable {
    public final OrderActivity activity;

    public LoadMyOrdersTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderActivity self = activity;
        try {
            String result = ApiClient.get("/orders/my/");
            Log.e("loadMyOrders", result);
            JSONObject json = new JSONObject(result);
            // A missing code defaults to -1, so only an explicit 200 counts as success.
            int code = json.optInt("code", -1);
            json.optString("message", "");
            String data = null;
            // data is turned back into text with toString and then parsed as a JSONArray; a data
            // value that is not an array throws there and takes the failure branch.
            if (json.has("data") && !json.isNull("data")) {
                data = json.get("data").toString();
            }
            if (code == 200 && data != null && !data.isEmpty()) {
                JSONArray orders = new JSONArray(data);
                self.uiHandler.post(new OrderListRenderer(activity, orders));
            } else {
                self.uiHandler.post(new OrderRefreshTask(activity));
            }
        } catch (Exception e) {
            self.uiHandler.post(new OrderLoadFailureRunnable(activity));
        }
    }
}
