/*
 * Feeds EquipmentLoadTask with the parsed reply for one player's equipment from
 * /equipment/{playerId}; any failure posts EquipmentRefreshTask instead, so either outcome leads
 * to a task on the main handler.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EquipmentActivity;

/**
 * Loads the player's equipment off the UI thread and posts the result or a refresh to the main
 * handler.
 */
public final class EquipmentLoader implements Runnable {
    public final EquipmentActivity activity;
    public final long playerId;

    public EquipmentLoader(EquipmentActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        try {
            String json = ApiClient.get("/equipment/" + playerId);
            // Only the first 200 characters reach the log, e.g. a 1,000-character reply logs
            // characters 0 to 199; a null reply logs the word null instead of throwing.
            Log.d("EquipDebug", "equipment API response: " + (json != null ? json.substring(0, Math.min(200, json.length())) : "null"));
            ApiResponse response = new ApiResponse(json);
            activity.mainHandler.post(new EquipmentLoadTask(activity, response));
        } catch (Exception e) {
            Log.e("EquipDebug", "equipment network error", e);
            activity.mainHandler.post(new EquipmentRefreshTask(activity));
        }
    }
}
