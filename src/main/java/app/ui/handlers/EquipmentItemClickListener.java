/*
 * Ties one Equipment card to its host screen: a click forwards that card's equipmentId to
 * EquipmentActivity.showMaintenanceDialog, so each card needs its own listener instance.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Opens the maintenance dialog for the tapped equipment card.
 */
public final class EquipmentItemClickListener implements View.OnClickListener {

    public final EquipmentActivity activity;
    public final Equipment item;

    public EquipmentItemClickListener(EquipmentActivity activity, Equipment item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.showMaintenanceDialog(item.equipmentId);
    }
}
