/*
 * Click handler that closes the order detail screen by finishing the activity it was built with.
 * It keeps no other state.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.OrderDetailActivity;

public final class CloseOrderListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public CloseOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
