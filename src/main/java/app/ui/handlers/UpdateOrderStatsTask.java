/*
 * Fills the shelf sold-count and revenue views from an array of confirmed orders. The count is the
 * array length, and the revenue is the sum of each order's totalPrice, truncated to an int and
 * shown with grouping separators after a fixed prefix.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import org.json.JSONArray;

public final class UpdateOrderStatsTask implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse result;

    public UpdateOrderStatsTask(TradeFragment fragment, ApiResponse result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // Holds the revenue view for the shared reset at the end; each failure path assigns it and
        // returns early if it is null.
        TextView totalView;
        if (result.isSuccess() && result.hasData()) {
            try {
                JSONArray array = new JSONArray(result.data);
                int count = array.length();
                double total = 0.0;
                // A missing totalPrice counts as 0. For example, 1200.5 and 800 sum to 2000.5,
                // which is shown as 2,000 in an English default locale.
                for (int i = 0; i < array.length(); i++) {
                    total += array.getJSONObject(i).optDouble("totalPrice", 0.0);
                }
                // Either view may be null, so each one is checked before it is set.
                TextView countView = fragment.shelfSoldCount;
                if (countView != null) {
                    countView.setText(String.valueOf(count));
                }
                TextView amountView = fragment.shelfRevenue;
                if (amountView != null) {
                    amountView.setText("\uff04" + String.format("%,d", (int) total));
                }
                // Returns here so the success values aren't overwritten by the reset below.
                return;
            } catch (Exception e) {
                Log.e("TradeFragment", "parse confirmed orders error", e);
                // A parse error resets both views to zero, the same as a failed response.
                TextView countView = fragment.shelfSoldCount;
                if (countView != null) {
                    countView.setText("0");
                }
                totalView = fragment.shelfRevenue;
                if (totalView == null) {
                    return;
                }
            }
        } else {
            TextView countView = fragment.shelfSoldCount;
            if (countView != null) {
                countView.setText("0");
            }
            totalView = fragment.shelfRevenue;
            if (totalView == null) {
                return;
            }
        }
        // Only the failure paths reach this line; it writes zero after the same prefix.
        totalView.setText("\uff040");
    }
}
