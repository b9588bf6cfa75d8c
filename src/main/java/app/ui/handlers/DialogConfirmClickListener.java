/*
 * Confirms accepting an order from a dialog. The click closes the dialog first and then starts an
 * OrderAcceptRequestTask for the item on the background executor, so the network call stays off
 * the UI thread.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import app.core.concurrent.AppExecutors;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final OrderFragment host;
    public final AlertDialog dialog;
    public final OrderTask item;

    public DialogConfirmClickListener(OrderFragment host, AlertDialog dialog, OrderTask item) {
        this.host = host;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppExecutors.backgroundExecutor().execute(new OrderAcceptRequestTask(host, item));
    }
}
