/*
 * Empties the activity's purchaseableProducts list and then redraws it, so the screen shows no
 * products after a failed load.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

public final class ResetEquipmentTask implements Runnable {
    public final EquipmentActivity activity;

    public ResetEquipmentTask(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.purchaseableProducts.clear();
        activity.refreshPurchaseableView();
    }
}
