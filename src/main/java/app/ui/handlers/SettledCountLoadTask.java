/*
 * Fetches the count from the orders endpoint keyed by activity.playerId and posts the parsed
 * ApiResponse to uiHandler in a FactorySettledCountRunnable, which does the UI update.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.FactoryActivity;

/**
 * Background load of the settled order count for activity.playerId.
 */
public final
class SettledCountLoadTask implements Runnable {
    public final com.example.heartofindustry.FactoryActivity activity;

    public SettledCountLoadTask(com.example.heartofindustry.FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String json = ApiClient.get("/orders/settledCount/" + activity.playerId);
            ApiResponse response = new ApiResponse(json);
            activity.uiHandler.post(new FactorySettledCountRunnable(activity, response));
        } catch (Exception e) {
            // A failure is only logged and nothing is posted, so the screen keeps whatever count
            // it already showed.
            Log.e("FactoryActivity", "settledCount load error", e);
        }
    }
}
