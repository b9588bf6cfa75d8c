package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineActivity;

/**
 * Closes the given dialog on click.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        Dialog d = this.dialog;
        int defaultZero = ProductionLineActivity.DEFAULT_ZERO;
        // Only the dismiss has an effect; the value read just before it is not used.
        d.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
