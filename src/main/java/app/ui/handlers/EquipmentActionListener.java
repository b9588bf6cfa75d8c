/*
 * Handles a click on an equipment entry. It reads the equipment id and the session's player id on
 * the clicking thread, then runs an EquipmentBuyTask with both on the background executor.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

import app.core.concurrent.AppExecutors;

public final class EquipmentActionListener implements View.OnClickListener {
    public final EquipmentActivity activity;
    public final EquipmentInfo equipment;

    public EquipmentActionListener(EquipmentActivity activity, EquipmentInfo equipment) {
        this.activity = activity;
        this.equipment = equipment;
    }

    @Override
    public void onClick(View v) {
        EquipmentInfo info = this.equipment;
        final long equipId = info.equipId;
        // Both ids are primitives copied at click time, so later changes to the session do not
        // reach the queued task.
        final long playerId = UserSession.getInstance().playerId;
        AppExecutors.backgroundExecutor().execute(new EquipmentBuyTask(activity, equipId, playerId));
    }
}
