/*
 * Confirm handler for an equipment dialog: it dismisses the dialog on the UI thread, then queues
 * MaintainEquipmentTask for the stored equipment id on the shared background executor so the
 * maintenance work runs off the UI thread.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;
import androidx.appcompat.app.AlertDialog;

import app.core.concurrent.AppExecutors;

/**
 * 关闭对话框，并在后台线程中维护指定设备。
 */
public final class EquipmentDialogConfirmClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;
    public final AlertDialog dialog;
    public final long id;

    public EquipmentDialogConfirmClickListener(EquipmentActivity activity, AlertDialog dialog, long id) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // 关闭对话框并在后台线程中调用 API
        dialog.dismiss();
        // The id is fixed at construction, so each dialog gets its own listener.
        AppExecutors.backgroundExecutor().execute(new MaintainEquipmentTask(activity, id));
    }
}
