/*
 * Sends a purchase request for one market order off the UI thread, posting a body such as
 * {"orderId": 42} to the order-create endpoint. It then hands either the parsed response or the
 * thrown exception to a toast runnable on the activity's UI thread.
 */
package app.ui.handlers;

import android.util.Log;

import org.json.JSONObject;

public final class BuyProductTask implements Runnable {
    public final TradeFragment fragment;
    public final long orderId;

    public BuyProductTask(TradeFragment fragment, long orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("orderId", orderId);
            String response = ApiClient.post("/market/order/create", body.toString());
            Log.d("TradeFragment", "buy product resp: " + response);
            ApiResponse result = new ApiResponse(response);
            // The fragment may be detached while the request runs; getActivity() is then null and
            // the result is dropped without a toast.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PurchaseResultToast(fragment, result));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "buy product error", e);
            // The same attach check guards the error path.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PurchaseFailedToastTask(fragment, e));
            }
        }
    }
}
