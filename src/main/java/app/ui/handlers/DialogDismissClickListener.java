/*
 * Click handler that only dismisses the dialog it was built with; that dialog reference is fixed
 * at construction.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
