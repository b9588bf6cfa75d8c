/*
 * On confirm, closes the dialog and then queues an UnlockSlotTask for the given production line id
 * on the AppExecutors background executor. The click handler itself does nothing beyond these two
 * steps.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 对话框确认点击监听
 */
public final class UnlockSlotConfirmClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;
    public final int productionLineId;

    public UnlockSlotConfirmClickListener(ProductionLineDetailActivity activity, Dialog dialog, int productionLineId) {
        this.activity = activity;
        this.dialog = dialog;
        this.productionLineId = productionLineId;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the task is queued, so it is gone whatever the task later
        // reports.
        dialog.dismiss();
        AppExecutors.backgroundExecutor().execute(new UnlockSlotTask(activity, productionLineId));
    }
}
