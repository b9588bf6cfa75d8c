/*
 * Applies an order list reply to the OrderFragment. It stores today's used and maximum quota,
 * writes fixed text to quotaInfo and a count line to acceptedText, rebuilds orders from the orders
 * array, and shows the available orders. A failed reply, a reply without data, or a parse error
 * only changes quotaInfo's text.
 */
package app.ui.handlers;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderListUpdater implements Runnable {
    public final OrderFragment fragment;
    public final ApiResponse response;

    @Override
    public final void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONObject data = new JSONObject(response.data);
                fragment.acceptedCount = data.optInt("todayQuotaUsed", 0);
                // Missing quota fields default to 0 used and 3 maximum, so a reply without them
                // shows 0/3 in the accepted line.
                fragment.totalCount = data.optInt("todayQuotaMax", 3);

                fragment.quotaInfo.setText("\u6211\u7684\u8ba2\u5355");
                fragment.acceptedText.setText("\u5df2\u63a5\uff08" + fragment.acceptedCount + "/" + fragment.totalCount + "\uff09\u4e2a\u8ba2\u5355");

                JSONArray arr = data.getJSONArray("orders");
                ArrayList<OrderTask> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    list.add(OrderTask.fromJson(arr.getJSONObject(i)));
                }
                // orders is replaced only after every item parsed. A bad item throws into the
                // catch and the previous list stays, although the quota counts and texts above are
                // already updated.
                fragment.orders = list;
                fragment.showAvailableOrders();
            } catch (Exception e) {
                Log.e("OrderFragment", "parse error", e);
                fragment.quotaInfo.setText("\u6570\u636e\u89e3\u6790\u5931\u8d25");
            }
        } else {
            fragment.quotaInfo.setText("\u6682\u65e0\u8ba2\u5355");
        }
    }

    public OrderListUpdater(OrderFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }
}
