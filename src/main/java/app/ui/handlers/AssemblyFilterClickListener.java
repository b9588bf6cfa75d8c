/*
 * Click handler that sets the equipment screen's category filter to 装配, the same label that
 * Equipment.getTypeLabel gives type ASSEMBLY.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class AssemblyFilterClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    public AssemblyFilterClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCategoryFilter("装配");
    }
}
