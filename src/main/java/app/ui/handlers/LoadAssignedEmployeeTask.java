/*
 * Fetches the employee assigned to the activity's current line for one player, off the UI thread.
 * It posts a ParseAssignedEmployeeTask with the parsed response to the activity's main handler.
 * Any exception instead posts a LineDetailResetTask.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class LoadAssignedEmployeeTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final long playerId;

    public LoadAssignedEmployeeTask(ProductionLineDetailActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.get("/employee/" + playerId + "/line/" + activity.lineId);
            Log.d("loadAssignedEmployee", "API response: " + response);
            ApiResponse result = new ApiResponse(response);
            activity.mainHandler.post(new ParseAssignedEmployeeTask(activity, result));
        } catch (Exception e) {
            Log.e("loadAssignedEmployee", "Network error: " + e.getMessage());
            activity.mainHandler.post(new LineDetailResetTask(activity));
        }
    }
}
