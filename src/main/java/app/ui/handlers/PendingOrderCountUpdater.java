/*
 * Shows the number of pending orders on the shelf screen by counting the elements of the
 * response's data JSON array. A failed response, a response without data, or data that doesn't
 * parse as an array shows "0".
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.MyShelfActivity;

import org.json.JSONArray;

/**
 * 待处理订单数量更新Runnable
 */
public final class PendingOrderCountUpdater implements Runnable {
    public final MyShelfActivity activity;
    public final ApiResponse apiResponse;

    @Override
    public final void run() {
        if (!apiResponse.isSuccess() || !apiResponse.hasData()) {
            if (activity.onSaleCountView != null) {
                activity.onSaleCountView.setText("0");
            }
            return;
        }
        try {
            // Only the array length matters, e.g. data holding three objects shows "3", and the
            // items themselves are not inspected.
            JSONArray arr = new JSONArray(apiResponse.data);
            int count = arr.length();
            // Each write checks onSaleCountView first, so a missing view is skipped silently in
            // every branch.
            if (activity.onSaleCountView != null) {
                activity.onSaleCountView.setText(String.valueOf(count));
            }
        } catch (Exception e) {
            Log.e("MyShelf", "parse pending orders error", e);
            if (activity.onSaleCountView != null) {
                activity.onSaleCountView.setText("0");
            }
        }
    }

    public PendingOrderCountUpdater(final MyShelfActivity myShelfActivity, final ApiResponse apiResponse) {
        this.activity = myShelfActivity;
        this.apiResponse = apiResponse;
    }
}
