/*
 * Main-thread step that sets the shelf's on-sale count to the length of the returned JSON array.
 * It falls back to "0" when the call failed, returned no data or did not parse.
 */
package app.ui.handlers;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Puts the number of the player's products on sale into the shelf's on-sale count, "0" on any
 * failure.
 */
public final class PendingOrdersCountRunnable implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;

    public PendingOrdersCountRunnable(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        // Returns early while the fragment holds no count view.
        if (fragment.shelfOnSaleCount == null) return;
        String count = "0";
        if (response.isSuccess() && response.hasData()) {
            try {
                // For example, a data array of three listings shows "3".
                count = String.valueOf(new JSONArray(response.data).length());
            } catch (JSONException e) {
                Log.e("TradeFragment", "parse pending orders error", e);
            }
        }
        fragment.shelfOnSaleCount.setText(count);
    }
}
