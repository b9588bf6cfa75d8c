/*
 * Dismisses the dialog it was built with when its view is clicked, and does nothing else.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class EquipmentPickerCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public EquipmentPickerCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
