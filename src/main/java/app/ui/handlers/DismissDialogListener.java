/*
 * Dismisses the dialog fixed at construction whenever the listened view is clicked. The clicked
 * view itself is ignored.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final  class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }
}
