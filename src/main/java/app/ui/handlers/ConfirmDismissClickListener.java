/*
 * Confirm handler for a contract dialog. It closes the dialog at once, then hands the given name
 * to a RejectContractRequestRunnable on the background executor, so the request does not run on
 * the UI thread.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.core.concurrent.AppExecutors;

public final class ConfirmDismissClickListener implements View.OnClickListener {

    public final TradeFragment fragment;
    public final Dialog dialog;
    public final String name;

    public ConfirmDismissClickListener(TradeFragment fragment, Dialog dialog, String name) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppExecutors.backgroundExecutor().execute(new RejectContractRequestRunnable(fragment, name));
    }
}
