package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * Confirm handler: the dialog is closed whatever happens next.
 */
public final class EmployeeUnassignClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;

    public EmployeeUnassignClickListener(ProductionLineDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProductionLineDetailActivity self = activity;
        Dialog d = dialog;
        d.dismiss();
        // Nothing is sent while assignedEmployeeId is 0, i.e. no employee is on the line.
        if (self.assignedEmployeeId > 0L) {
            AppExecutors.backgroundExecutor().execute(new EmployeeUnassignTask(self));
        }
    }
}
