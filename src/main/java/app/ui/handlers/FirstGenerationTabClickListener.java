/*
 * Click listener that sets the EquipmentActivity's generation filter to 1 on any click, ignoring
 * which view fired it.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class FirstGenerationTabClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    @Override
    public final void onClick(View v) {
        activity.setGenerationFilter(1);
    }

    public FirstGenerationTabClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }
}
