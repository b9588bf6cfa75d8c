/*
 * Empties the equipment activity's allEquipment list, then recomputes the stats and redraws the
 * list. Clearing first means both show the empty state, not stale items.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

public final class EquipmentRefreshTask implements Runnable {
    public final EquipmentActivity activity;

    @Override
    public final void run() {
        EquipmentActivity act = activity;
        act.allEquipment.clear();
        act.updateStats();
        act.refreshEquipmentList();
    }

    public EquipmentRefreshTask(EquipmentActivity act) {
        this.activity = act;
    }
}
