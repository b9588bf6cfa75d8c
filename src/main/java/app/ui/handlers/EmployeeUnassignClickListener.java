package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * 取消派遣 button: unassigns the line's employee; the dialog is closed whatever happens next.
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
        dialog.dismiss();
        // Nothing is sent while assignedEmployeeId is 0, i.e. no employee is on the line.
        if (activity.assignedEmployeeId > 0L) {
            // Only a positive id sends a request; a negative id is ignored just like 0.
            AppExecutors.backgroundExecutor().execute(new EmployeeUnassignTask(activity));
        }
    }
}
