/*
 * On click, dismisses the confirmation dialog and queues a WarehouseUpgradeTask on the background
 * executor for the current session's player.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.InventoryActivity;

import app.core.concurrent.AppExecutors;

public final class ConfirmInventoryListener implements View.OnClickListener {
    public final InventoryActivity activity;
    public final Dialog dialog;

    public ConfirmInventoryListener(InventoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The player id is read from the session at click time, not when the listener is built.
        UserSession us = UserSession.getInstance();
        long pid = us.playerId;
        AppExecutors.backgroundExecutor().execute(new WarehouseUpgradeTask(activity, pid));
    }
}
