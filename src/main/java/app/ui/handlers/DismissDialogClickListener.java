package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.lib.executor.AppExecutors;

/**
 * Click handler that closes the equipment dialog and then assigns the chosen equipment to the line
 * off the main thread.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;
    public final Equipment item;
    public final int lineId;

    @Override
    public final void onClick(View v) {
        ProductionLineDetailActivity act = activity;
        Dialog dlg = dialog;
        Equipment eq = item;
        int lid = lineId;
        // Throws NullPointerException at once if no activity was captured, before the dialog is
        // touched.
        act.getClass();
        // The dialog is dismissed before the background task starts, so it is gone whatever the
        // task's result.
        dlg.dismiss();
        long eqId = eq.equipmentId;
        long userId = UserSession.getInstance().playerId;
        // The network assignment runs on the background executor, keeping blocking work off the UI
        // thread.
        AppExecutors.background().execute(
                new AssignEquipmentTask(act, lid, eqId)
        );
    }

    public DismissDialogClickListener(ProductionLineDetailActivity act, Dialog d, Equipment eq, int lid) {
        this.activity = act;
        this.dialog = d;
        this.item = eq;
        this.lineId = lid;
    }
}
