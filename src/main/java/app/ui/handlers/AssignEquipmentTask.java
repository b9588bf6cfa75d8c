/*
 * Runs off the UI thread: it builds a JSON placement request from the activity's productGroup, the
 * slot and the equipment id, POSTs it, and posts the parsed ApiResponse back through the
 * activity's mainHandler. Any exception while sending or parsing instead posts the
 * connection-error toast.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Sends an equipment placement for a production-line slot, then hands the
 * response to PlaceEquipmentResultTask on the activity's main handler.
 */
public final class AssignEquipmentTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final int slot;
    public final long equipmentId;

    public AssignEquipmentTask(ProductionLineDetailActivity activity, int slot, long equipmentId) {
        this.activity = activity;
        this.slot = slot;
        this.equipmentId = equipmentId;
    }

    @Override
    public void run() {
        try {
            // The slot arrives one-based and is sent as slotIndex slot - 1, so slot 3 becomes 2.
            // The result task still receives the original one-based slot.
            String jsonBody = "{\"productGroup\":\"" + activity.productGroup + "\"," +
                    "\"slotIndex\":" + (slot - 1) + "," +
                    "\"equipmentId\":" + equipmentId + "}";
            Log.e("assignEquipment", jsonBody);
            String result = ApiClient.post("/production-line/place", jsonBody);
            ApiResponse response = new ApiResponse(result);
            activity.mainHandler.post(new PlaceEquipmentResultTask(activity, response, slot));
        } catch (Exception e) {
            activity.mainHandler.post(new ShowDetailConnectionErrorToast(activity));
        }
    }
}
