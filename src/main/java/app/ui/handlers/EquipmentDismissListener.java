package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Click listener that dismisses the dialog it was given.
 */
public final class EquipmentDismissListener implements View.OnClickListener {

    public final e.b.c.h_2 dialog;

    public EquipmentDismissListener(e.b.c.h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        e.b.c.r dialog = this.dialog;
        int i = EquipmentActivity.NO_FLAG;
        dialog.dismiss();
    }
}
