/*
 * Handles reward-video events for the trade screen. Closing or skipping the ad asks the host
 * fragment to load a new one. A reward result either starts WatchAdTask on the background executor
 * or shows a toast, then reloads. All other events are ignored.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.dialog.RewardVideoAd;
import app.core.concurrent.AppExecutors;

public class AdRewardCallback implements RewardVideoAd.InteractionListener {

    public final TradeFragment host;

    public AdRewardCallback(TradeFragment host) {
        this.host = host;
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onSkippedVideo() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onRewardArrived(boolean verified, int rewardAmount, Bundle extraData) {
        if (verified) {
            Log.d("TradeFragment", "奖励发放");
            // Only a verified reward starts WatchAdTask, and it runs on the background executor,
            // not on this callback's thread.
            AppExecutors.backgroundExecutor().execute(new WatchAdTask(host));
        } else {
            Toast.makeText(host.getActivity(), "未能完整观看广告，无法恢复信誉分", Toast.LENGTH_SHORT).show();
        }
        // This runs on both branches, so a new ad is requested after every reward result, whether
        // it was verified or not.
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onRewardVerify(boolean adApiError, int errorCode, String message, int rewardAmount, String rewardName) {
    }
}
