/*
 * Handles an auto-login reply on whatever thread runs it, using an ApiResponse that has already
 * been fetched. If the activity is still alive and the reply parses into a PlayerData, the session
 * is filled from the player and MainActivity is started with the player's fields as extras. The
 * login screen then finishes. Any other outcome, whether a failed reply or an exception while
 * parsing or launching, clears the session and shows a short toast asking the user to log in
 * again.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.heartofindustry.LoginActivity;
import com.example.heartofindustry.MainActivity;

public final class AutoLoginReplyTask implements Runnable {

    public final LoginActivity activity;
    public final ApiResponse response;
    public final UserSession session;
    public final Context context;

    public AutoLoginReplyTask(LoginActivity activity, ApiResponse response,
                       UserSession session, Context context) {
        this.activity = activity;
        this.response = response;
        this.session = session;
        this.context = context;
    }

    @Override
    public void run() {
        // This check runs first so that nothing is started from, or shown over, a login screen
        // that is already going away. In that case the session is left exactly as it was.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.d("AutoLogin", "autoLogin: Activity is finishing or destroyed, returning");
            return;
        }

        // This flag is set only after both startActivity and finish have returned. An exception
        // anywhere in the parse-and-launch block therefore still reaches the clear-and-toast
        // branch below.
        boolean loggedIn = false;
        if (response.isSuccess() && response.hasData()) {
            try {
                PlayerData player = PlayerData.fromJson(response.data);
                Log.d("AutoLogin", "autoLogin: player parsed successfully, id=" + player.playerId);
                session.applyPlayer(player);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("player_id", player.playerId);
                intent.putExtra("nickname", player.nickname);
                intent.putExtra("factory_name", player.factoryName);
                intent.putExtra("track", player.track);
                intent.putExtra("level", player.level);
                intent.putExtra("gold", player.gold);
                intent.putExtra("energy", player.energy);
                intent.putExtra("max_energy", player.maxEnergy);
                intent.putExtra("steel", player.steel);
                intent.putExtra("diamond", player.diamond);
                intent.putExtra("tech_points", player.techPoints);
                intent.putExtra("industrial_stage", player.industrialStage);
                intent.putExtra("season", player.season);
                intent.putExtra("season_day", player.seasonDay);
                intent.putExtra("alliance_id", player.allianceId);
                activity.startActivity(intent);
                activity.finish();
                loggedIn = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("AutoLogin", "autoLogin: parse error", e);
            }
        } else {
            Log.e("AutoLogin", "autoLogin: API call failed, success=" + response.isSuccess() + ", hasData=" + response.hasData() + ", message=" + response.message);
        }
        if (!loggedIn) {
            session.clear();
            Toast.makeText(context, "自动登录失败，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }
}
