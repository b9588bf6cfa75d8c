/*
 * Confirm handler for a slot dialog on the production line detail screen: it dismisses the dialog,
 * then runs RemoveProductionSlotTask for the stored slot id on the background executor.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * 关闭对话框并异步移除槽位。
 */
public final class ProductionLineDialogDismissClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;
    public final int id;

    public ProductionLineDialogDismissClickListener(ProductionLineDetailActivity activity, Dialog dialog, int id) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed first on the UI thread, and the removal runs off that thread.
        AppExecutors.backgroundExecutor().execute(new RemoveProductionSlotTask(activity, id));
    }
}
