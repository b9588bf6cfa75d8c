/*
 * Click handler that switches the equipment screen's generation filter to 2 through
 * setGenerationFilter each time the bound view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class SecondGenerationTabClickListener implements View.OnClickListener {

    public final EquipmentActivity activity;

    public SecondGenerationTabClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setGenerationFilter(2);
    }
}
