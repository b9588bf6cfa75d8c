/*
 * Pulls the player's home data from /player/home off the UI thread for the tech tree's points,
 * posting LoadTechPointsRunnable with the reply or UserInfoErrorToast with the exception to the
 * activity's handler.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.TechTreeActivity;

public final class TechTreeLoader implements Runnable {
    public final TechTreeActivity activity;

    public TechTreeLoader(TechTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String resp = ApiClient.get("/player/home");
            // Logs the full reply at error level.
            Log.e("TechTree", "loadLatestTechPoints: 接口返回=" + resp);
            ApiResponse response = new ApiResponse(resp);
            activity.handler.post(new LoadTechPointsRunnable(activity, response));
        } catch (Exception e) {
            Log.e("TechTree", "获取玩家数据失败", e);
            activity.handler.post(new UserInfoErrorToast(activity, e));
        }
    }
}
