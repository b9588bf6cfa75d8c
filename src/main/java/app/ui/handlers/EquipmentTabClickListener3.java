package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Filters equipment to generation 2.
 */
public final class EquipmentTabClickListener3 implements View.OnClickListener {

    public final EquipmentActivity activity;

    public EquipmentTabClickListener3(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setGenerationFilter(2);
    }
}
