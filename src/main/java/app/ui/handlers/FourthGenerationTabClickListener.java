/*
 * Holds only the EquipmentActivity, and each click calls setGenerationFilter with the fixed value
 * 4, whichever view was tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Applies equipment filter 4 on click.
 */
public final class FourthGenerationTabClickListener implements View.OnClickListener {

    public final EquipmentActivity activity;

    public FourthGenerationTabClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setGenerationFilter(4);
    }
}
