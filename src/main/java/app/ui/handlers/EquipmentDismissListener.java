/*
 * Click handler that dismisses the AndroidX AlertDialog passed in, not a framework Dialog like its
 * siblings.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class EquipmentDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public EquipmentDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
