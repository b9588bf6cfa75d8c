/*
 * Click listener that only dismisses the dialog it was built with; the clicked view is ignored.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissEquipmentDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissEquipmentDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
