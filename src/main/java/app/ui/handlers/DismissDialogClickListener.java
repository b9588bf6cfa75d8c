/*
 * Click handler for choosing equipment on the production-line screen. It dismisses the dialog and,
 * when an activity was supplied, runs AssignEquipmentTask on the background executor with the line
 * id and the chosen equipment's id. The dialog-only constructor leaves the activity null, so that
 * form only dismisses.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;
    public final Equipment item;
    public final int lineId;

    @Override
    public final void onClick(View v) {
        if (activity == null) { dialog.dismiss(); return; }
        dialog.dismiss();
        long eqId = item.equipmentId;
        AppExecutors.backgroundExecutor().execute(
                new AssignEquipmentTask(activity, lineId, eqId)
        );
    }

    public DismissDialogClickListener(ProductionLineDetailActivity act, Dialog d, Equipment eq, int lid) {
        this.activity = act;
        this.dialog = d;
        this.item = eq;
        this.lineId = lid;
    }

    public DismissDialogClickListener(Dialog dialog) {
        this(null, dialog, null, 0);
    }
}
