package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Click listener that dismisses the dialog it was given.
 */
public final class EquipmentDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public EquipmentDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        int i = EquipmentActivity.NO_FLAG;
        dialog.dismiss();
    }
}
