package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.ProductionLineActivity;

/**
 * Adds a FLOW line; the request runs on the executor, and the dialog is closed by the result task
 * on success.
 */
public final class AddFlowLineClickListener implements View.OnClickListener {
    public final ProductionLineActivity activity;
    public final Dialog dialog;

    public AddFlowLineClickListener(ProductionLineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is checked or dismissed here, unlike the flexible-line listener. The dialog goes
        // to UnlockLineTask as it is.
        AppExecutors.backgroundExecutor().execute(new UnlockLineTask(activity, dialog));
    }
}
