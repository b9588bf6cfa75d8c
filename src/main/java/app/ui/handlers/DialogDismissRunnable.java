/*
 * Closes the activity's dialog if it is showing, then reloads the order detail. The reload runs
 * even when no dialog was open.
 */
package app.ui.handlers;

import android.app.AlertDialog;

public final class DialogDismissRunnable implements Runnable {
    public final AdCallback holder;

    public DialogDismissRunnable(AdCallback adCallback) {
        this.holder = adCallback;
    }

    @Override
    public final void run() {
        AlertDialog alertDialog = holder.activity.dialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            holder.activity.dialog.dismiss();
        }
        holder.activity.loadOrderDetail();
    }
}
