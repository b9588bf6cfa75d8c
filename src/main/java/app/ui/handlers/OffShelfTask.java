/*
 * Posts a cancel request for one market order, with the orderId sent as JSON, and logs the raw
 * reply. It then hands the parsed result, or the caught exception, to the host activity's
 * runOnUiThread.
 */
package app.ui.handlers;

import org.json.JSONObject;

public final class OffShelfTask implements Runnable {
    public final TradeFragment fragment;
    public final long orderId;

    @Override
    public final void run() {
        try {
            JSONObject postData = new JSONObject();
            postData.put("orderId", this.orderId);
            String resp = ApiClient.post("/market/order/cancel", postData.toString());
            android.util.Log.d("TradeFragment", "off shelf resp: " + resp);
            ApiResponse r = new ApiResponse(resp);
            // getActivity can return null once the fragment is detached; in that case the result
            // is dropped and nothing is shown.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new ShelfDownResultTask(this.fragment, r));
            }
        } catch (Exception e) {
            android.util.Log.e("TradeFragment", "off shelf product error", e);
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new DelistErrorToast(this.fragment, e));
            }
        }
    }

    public OffShelfTask(TradeFragment fragment, long orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }
}
