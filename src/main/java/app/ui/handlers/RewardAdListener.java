/*
 * Reacts to reward-video events for the equipment screen: a successful reward starts an equipment
 * inspection on a background executor for the logged-in player, and reward, close and error events
 * each ask the activity to load the next ad.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.dialog.RewardVideoAd;
import app.core.concurrent.AppExecutors;
import com.example.heartofindustry.EquipmentActivity;

public class RewardAdListener implements RewardVideoAd.InteractionListener {
    public final EquipmentActivity activity;

    public RewardAdListener(EquipmentActivity activity) { this.activity = activity; }

    @Override
    public void onVideoComplete() {}

    @Override
    public void onRewardArrived(boolean success, int code, Bundle extra) {
        if (success) {
            Log.e("loadRewardAd9", "奖励发放");
            // Without a login there is no player id to pass on, so the reward is dropped with a
            // toast.
            if (!UserSession.getInstance().isLoggedIn()) {
                Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
            } else {
                long userId = UserSession.getInstance().playerId;
                AppExecutors.backgroundExecutor().execute(new InspectEquipmentRunnable(activity, userId));
            }
        } else {
            Toast.makeText(activity, "未能完整观看广告，无法领取收益", Toast.LENGTH_SHORT).show();
        }
        // Runs whatever the branch above; onAdClose and onVideoError reload too, so one ad can
        // lead to more than one load.
        activity.loadRewardAd();
    }

    @Override
    public void onRewardVerify(boolean isReward, int amount, String name, int rewardType, String customData) {}

    @Override
    public void onAdShow() {}

    @Override
    public void onAdVideoBarClick() {}

    @Override
    public void onAdClose() {
        activity.loadRewardAd();
    }

    @Override
    public void onVideoError() {
        activity.loadRewardAd();
    }

    @Override
    public void onSkippedVideo() {}
}
