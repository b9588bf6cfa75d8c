/*
 * Click handler that dismisses the order-detail activity's dialog field, which is read at click
 * time, not when the handler is built.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.OrderDetailActivity;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }

    public CloseDialogClickListener(OrderDetailActivity act) {
        this.activity = act;
    }
}
