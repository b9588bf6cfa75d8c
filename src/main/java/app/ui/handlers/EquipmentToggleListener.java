/*
 * Click handler that switches the equipment screen off its owned-items view. It only ever passes
 * false to setShowingOwned.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class EquipmentToggleListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    public EquipmentToggleListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EquipmentActivity a = this.activity;
        a.setShowingOwned(false);
    }
}
