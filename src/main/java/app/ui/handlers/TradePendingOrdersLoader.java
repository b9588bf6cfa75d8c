/*
 * Loads pending market orders in the background and, while the fragment is attached, runs
 * PendingOrdersCountRunnable with the reply, or ResetPriceLabelRunnable on failure, on the UI
 * thread.
 */
package app.ui.handlers;

import android.util.Log;

public final class TradePendingOrdersLoader implements Runnable {

    public final TradeFragment fragment;

    public TradePendingOrdersLoader(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            String resp = ApiClient.get("/market/order/pending/");
            Log.d("TradeFragment", "pending orders resp: " + resp);
            ApiResponse response = new ApiResponse(resp);
            // A detached fragment returns null here; the result is then dropped instead of being
            // run.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PendingOrdersCountRunnable(fragment, response));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "load pending orders error", e);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ResetPriceLabelRunnable(fragment));
            }
        }
    }
}
