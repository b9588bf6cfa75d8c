/*
 * Fetches one order's detail by the activity's orderId with a synchronous request, then hands the
 * outcome to the activity's mainHandler. Code 200 with non-empty data stores the parsed object on
 * the activity and posts OrderDetailRenderer. Any other reply posts OrderDetailLoadError, and any
 * exception posts NetworkFailFinishTask.
 */
package app.ui.handlers;

import com.example.heartofindustry.OrderDetailActivity;

import org.json.JSONObject;

public final class OrderDetailLoader 
        implements java.lang.Runnable {

    public final OrderDetailActivity orderDetailActivity;

    public OrderDetailLoader(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public final void run() {
        try {
            String resp = ApiClient.get("/orders/detail/" + orderDetailActivity.orderId);
            String data = null;
            JSONObject json = new JSONObject(resp);
            // A missing code defaults to -1, so it fails the 200 check.
            int code = json.optInt("code", -1);
            json.optString("message", "");
            if (json.has("data") && !json.isNull("data")) {
                // data is turned into a string whatever its JSON type. A value that is not an
                // object then fails the parse below and goes to the catch.
                data = json.get("data").toString();
            }
            if (code == 200 && data != null && !data.isEmpty()) {
                // orderData is set on this thread before the renderer is posted.
                JSONObject detail = orderDetailActivity.orderData = new JSONObject(data);
                orderDetailActivity.mainHandler.post(new OrderDetailRenderer(orderDetailActivity, detail));
            } else {
                orderDetailActivity.mainHandler.post(new OrderDetailLoadError(orderDetailActivity));
            }
        } catch (Exception e) {
            orderDetailActivity.mainHandler.post(new NetworkFailFinishTask(orderDetailActivity));
        }
    }
}
