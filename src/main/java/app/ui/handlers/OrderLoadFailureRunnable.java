/*
 * Puts the OrderActivity into its failure display. It sets a fixed text on titleView, shows a
 * short fixed toast, and then switches the activity to its empty state.
 */
package app.ui.handlers;

import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.OrderActivity;

public final class OrderLoadFailureRunnable implements Runnable {
    public final OrderActivity activity;

    @Override
    public final void run() {
        TextView titleView = this.activity.titleView;
        titleView.setText("\u6211\u7684\u8ba2\u5355");

        Toast.makeText(
                this.activity,
                "\u52a0\u8f7d\u5931\u8d25",
                Toast.LENGTH_SHORT
        ).show();

        this.activity.showEmptyState();
    }

    public OrderLoadFailureRunnable(OrderActivity activity) {
        this.activity = activity;
    }
}
