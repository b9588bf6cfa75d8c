package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click.
 */
public final
class DialogDismissClickListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
