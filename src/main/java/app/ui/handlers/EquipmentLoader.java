package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Loads one equipment item off the UI thread and posts the result or a refresh to the main
 * handler.
 */
public final class EquipmentLoader implements Runnable {
    public final EquipmentActivity activity;
    public final long equipmentId;

    public EquipmentLoader(EquipmentActivity activity, long equipmentId) {
        this.activity = activity;
        this.equipmentId = equipmentId;
    }

    @Override
    public final void run() {
        EquipmentActivity activity = this.activity;
        long equipmentId = this.equipmentId;
        activity.getClass();
        try {
            String json = ApiClient.get("/equipment/" + equipmentId);
            // Logs at most 200 characters; substring would throw on a shorter string without the
            // Math.min.
            Log.d("EquipDebug", "equipment API response: " + (json != null ? json.substring(0, Math.min(200, json.length())) : "null"));
            ApiResponse response = new ApiResponse(json);
            activity.mainHandler.post(new EquipmentLoadTask(activity, response));
        } catch (Exception e) {
            Log.e("EquipDebug", "equipment network error", e);
            activity.mainHandler.post(new EquipmentRefreshTask(activity));
        }
    }
}
