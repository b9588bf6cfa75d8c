/*
 * Completes an auto-login for RegisterActivity from an ApiResponse. A successful response with
 * data has any non-empty token stored, its player object loaded into the shared UserSession, and
 * MainActivity opened with the player id, nickname and factory name. Every other outcome shows a
 * toast and finishes the activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.RegisterActivity;

import org.json.JSONObject;

public final
class AutoLoginTask implements Runnable {
    public final RegisterActivity activity;
    public final ApiResponse response;

    public AutoLoginTask(RegisterActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        String message;
        if (response.isSuccess() && response.hasData()) {
            // Assigned before parsing so that any exception in the try reaches the final toast
            // with this text, such as a missing player object making toString() throw.
            message = "登录数据解析失败，请手动登录";
            try {
                JSONObject json = new JSONObject(response.data);
                String token = json.optString("token", "");
                if (!token.isEmpty()) {
                    UserSession tokenSession = UserSession.getInstance();
                    tokenSession.jwtToken = token;
                    // Saved before the player is parsed, so the token stays stored even when
                    // parsing then fails.
                    tokenSession.save();
                }
                PlayerData player = PlayerData.fromJson(json.optJSONObject("player").toString());
                UserSession.getInstance().applyPlayer(player);
                Long playerId = player.playerId;
                UserSession session = UserSession.getInstance();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("player_id", playerId);
                intent.putExtra("nickname", session.getNickname());
                intent.putExtra("factory_name", session.getFactoryName());
                activity.startActivity(intent);
                activity.finish();
                return;
            } catch (Exception e) {
                // falls through to the parse-failure toast
            }
        } else {
            message = "自动登录失败，请手动登录";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
