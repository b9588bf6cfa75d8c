/*
 * Applies a player reply to the tech tree screen on whatever thread runs it. On success, the
 * reply's techPoints and industrialStage are written into the UserSession singleton, saved, and
 * pushed to the activity's points label, stage title and stage tab. A failed reply shows a toast
 * with the server message, while a parse error shows a separate toast.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

import org.json.JSONObject;

public final class LoadTechPointsRunnable implements Runnable {

    public final TechTreeActivity activity;
    public final ApiResponse response;

    public LoadTechPointsRunnable(TechTreeActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONObject player = new JSONObject(response.data);
                Log.e("TechTree", "loadLatestTechPoints: 玩家数据=" + player.toString());
                // A missing techPoints field reads as 0, which is then saved and displayed like
                // any other value.
                int newTechPoints = player.optInt("techPoints", 0);
                Log.e("TechTree", "loadLatestTechPoints: 最新科技点=" + newTechPoints);

                // 同步到 UserSession
                UserSession gameState = UserSession.getInstance();
                gameState.techPoints = newTechPoints;
                gameState.save();

                activity.techPointsView.setText(String.valueOf(newTechPoints));

                // 同步后端最新的工业阶段
                int serverStage = player.optInt("industrialStage", 1);
                Log.e("TechTree", "loadLatestTechPoints: 最新工业阶段=" + serverStage);
                UserSession stageState = UserSession.getInstance();
                stageState.industrialStage = serverStage;
                stageState.save();
                // The tab index is the stage minus one. Stage 1, which is also the default when
                // industrialStage is absent, selects tab 0, and stage 3 selects tab 2.
                activity.stage = serverStage;
                activity.updateStageTitle();
                // 自动切换到对应阶段的标签页
                activity.selectStageTab(activity.stage - 1);
                Log.e("TechTree", "loadLatestTechPoints: 用户信息和科技点已更新到UI");
            } catch (Exception e) {
                Log.e("TechTree", "解析玩家数据失败", e);
                Toast.makeText(activity, "解析玩家数据失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("TechTree", "loadLatestTechPoints: 接口返回失败, message=" + response.message);
            Toast.makeText(activity, "获取用户信息失败: " + response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
