package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Sends an inspect request for all the player's equipment off the main thread; results and
 * failures go back through the main handler.
 */
public final class InspectEquipmentRunnable implements Runnable {

    public final EquipmentActivity activity;
    public final long playerId;

    public InspectEquipmentRunnable(EquipmentActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.post("/equipment/" + playerId + "/inspect", "{}");
            ApiResponse apiResponse = new ApiResponse(response);
            activity.mainHandler.post(new EquipmentInspectRunnable(activity, apiResponse));
        } catch (Exception e) {
            Log.e("EquipmentActivity", "点检设备异常", e);
            activity.mainHandler.post(new InspectionFailedRunnable(activity));
        }
    }
}
