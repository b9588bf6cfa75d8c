/*
 * Runnable that shows a short toast saying the order failed to load on the given
 * OrderDetailActivity, and then closes that activity with finish.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

public final class OrderDetailLoadError implements Runnable {
    public final OrderDetailActivity activity;

    @Override
    public final void run() {
        OrderDetailActivity detailActivity = activity;
        Toast.makeText(detailActivity, "加载订单失败", Toast.LENGTH_SHORT).show();
        detailActivity.finish();
    }

    public OrderDetailLoadError(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
