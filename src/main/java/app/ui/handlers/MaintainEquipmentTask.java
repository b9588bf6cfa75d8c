/*
 * Sends a maintain request for one equipment id to the API. It posts RepairResultTask with the
 * parsed response to the activity's main handler, or EquipmentNetworkError if anything throws.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

public final class MaintainEquipmentTask implements Runnable {
    public final EquipmentActivity activity;
    public final long equipmentId;
    public MaintainEquipmentTask(EquipmentActivity activity, long equipmentId) {
        this.activity = activity;
        this.equipmentId = equipmentId;
    }

    @Override
    public final void run() {
        EquipmentActivity equipmentActivity = activity;
        long targetId = equipmentId;
        try {
            // The id goes into the path, so id 42 posts an empty JSON object to
            // /equipment/42/maintain.
            String resp = ApiClient.post("/equipment/" + targetId + "/maintain", "{}");
            ApiResponse r = new ApiResponse(resp);
            equipmentActivity.mainHandler.post(new RepairResultTask(equipmentActivity, r));
        } catch (Exception e) {
            equipmentActivity.mainHandler.post(new EquipmentNetworkError(equipmentActivity));
        }
    }
}
