/*
 * Click listener that closes the EquipmentActivity by calling finish on it, whichever view was
 * clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class FinishEquipmentClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public FinishEquipmentClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }
}
