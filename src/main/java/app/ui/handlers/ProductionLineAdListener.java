/*
 * Reward video listener for the production line detail screen. A verified reward starts
 * SpeedUpTask on the background executor, and an unverified one shows a toast. The reward, close
 * and skip callbacks each call loadRewardAd so another ad is ready; the other callbacks do
 * nothing.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;
import app.dialog.RewardVideoAd;

/**
 * Reward video callbacks for the production line screen: a verified reward speeds production up;
 * every end of an ad loads the next one.
 */
public class ProductionLineAdListener implements RewardVideoAd.InteractionListener {
    public final ProductionLineDetailActivity activity;

    public ProductionLineAdListener(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardArrived(boolean verified, int rewardType, Bundle extra) {
        if (verified) {
            AppExecutors.backgroundExecutor().execute(new SpeedUpTask(activity));
        } else {
            Toast.makeText(activity, "未能完整观看广告，无法加速生产", Toast.LENGTH_SHORT).show();
        }
        // Reloads whether or not the reward was verified.
        activity.loadRewardAd();
    }

    /**
     * Whether a reward counts is decided only from the flag in onRewardArrived.
     */
    @Override
    public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        activity.loadRewardAd();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
        activity.loadRewardAd();
    }
}
