/*
 * Click handler that dismisses the dialog it was constructed with and holds no other state.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
