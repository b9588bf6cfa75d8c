/*
 * Background task that requests the suggested price range for one product. It then posts
 * PriceSuggestRunnable with the parsed reply, or PriceSuggestErrorRunnable on any failure, to the
 * UI thread.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import java.net.URLEncoder;

/**
 * Fetches the suggested price range of a product off the UI thread and shows it in the label.
 */
public final class PriceSuggestLoader implements Runnable {
    public final TradeFragment fragment;
    public final String productName;
    public final TextView label;

    public PriceSuggestLoader(TradeFragment fragment, String productName, TextView label) {
        this.fragment = fragment;
        this.productName = productName;
        this.label = label;
    }

    @Override
    public void run() {
        try {
            // URL encoding keeps names with spaces, '&' or non-ASCII characters from breaking the
            // query string.
            String resp = ApiClient.get("/market/price-suggest/?productName=" + URLEncoder.encode(productName, "UTF-8"));
            Log.d("TradeFragment", "price suggest resp: " + resp);
            ApiResponse response = new ApiResponse(resp);
            // The fragment may have detached while the request ran. With no activity there is no
            // UI thread to post to, so the result is dropped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PriceSuggestRunnable(fragment, response, label));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "load price suggest error", e);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PriceSuggestErrorRunnable(fragment, label));
            }
        }
    }
}
