/*
 * Background task that fetches the market shelf, wraps the reply in an ApiResponse, and renders it
 * on the UI thread.
 */
package app.ui.handlers;

import android.util.Log;

public final class MarketLoader implements Runnable {
    public final TradeFragment fragment;

    public MarketLoader(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = this.fragment;
        try {
            String str = ApiClient.get("/market/shelf/");
            Log.d("TradeFragment", "market products resp: " + str);
            ApiResponse response = new ApiResponse(str);
            // A fragment that is no longer attached has no activity, so the result is dropped. Any
            // request or parse error is only logged.
            if (tradeFragment.getActivity() != null) {
                tradeFragment.getActivity().runOnUiThread(new MarketProductsRenderer(tradeFragment, response));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "load market products error", e);
        }
    }
}
