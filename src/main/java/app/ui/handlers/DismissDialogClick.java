/*
 * Click listener that closes the dialog it was built with, whatever view was tapped.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
