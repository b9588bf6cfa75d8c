package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it holds.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
