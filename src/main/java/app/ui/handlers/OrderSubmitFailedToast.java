/*
 * Shows a short submit-failed toast, using the order detail activity as context. It carries no
 * error detail, so every failure it reports shows the same fixed text.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

public final class OrderSubmitFailedToast implements Runnable {
    public final OrderDetailActivity activity;

    public OrderSubmitFailedToast(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void run() {
        OrderDetailActivity orderDetailActivity = this.activity;
        Toast.makeText(orderDetailActivity, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
