/*
 * A background task that fetches confirmed market orders for the trade fragment. It hands the
 * parsed response to UpdateOrderStatsTask on the UI thread, or runs ResetStatsTask if the request
 * or parse throws.
 */
package app.ui.handlers;

import android.util.Log;

public final class LoadConfirmedOrdersTask implements Runnable {
    public final TradeFragment fragment;

    public LoadConfirmedOrdersTask(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = fragment;
        try {
            String resp = ApiClient.get("/market/order/confirmed/");
            Log.d("TradeFragment", "confirmed orders resp: " + resp);
            ApiResponse r = new ApiResponse(resp);
            // This is skipped when the fragment is no longer attached to an activity, because
            // there is then no activity to run the update on.
            if (tradeFragment.getActivity() != null) {
                tradeFragment.getActivity().runOnUiThread(new UpdateOrderStatsTask(tradeFragment, r));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "load confirmed orders error", e);
            if (tradeFragment.getActivity() != null) {
                tradeFragment.getActivity().runOnUiThread(new ResetStatsTask(tradeFragment));
            }
        }
    }
}
