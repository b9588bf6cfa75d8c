/*
 * Loads the player's shelf products on a background thread. It updates the fragment on the UI
 * thread with a ShelfProductsUpdater, or with an EmptyStateToggle when the request or the parsing
 * throws.
 */
package app.ui.handlers;

import android.util.Log;

public final class LoadShelfProductsTask implements Runnable {
    public final TradeFragment fragment;

    public LoadShelfProductsTask(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.get("/market/shelf/my/");
            Log.d("TradeFragment", "shelf products resp: " + response);
            ApiResponse result = new ApiResponse(response);
            // When the fragment is no longer attached, getActivity() is null and the update is
            // skipped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShelfProductsUpdater(fragment, result));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "load shelf products error", e);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new EmptyStateToggle(fragment));
            }
        }
    }
}
