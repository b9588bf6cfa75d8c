/*
 * Reacts to reward video ad events for an order fragment. Closing the ad, a video error or a
 * reward arrival each make the host load a fresh reward ad. A completed reward also queues a
 * WatchAdRequestTask on the background executor, while an incomplete one shows a toast instead.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.core.concurrent.AppExecutors;
import app.dialog.RewardVideoAd;

public class AdRewardListener implements RewardVideoAd.InteractionListener {
    public final OrderFragment host;

    public AdRewardListener(OrderFragment host) {
        this.host = host;
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onVideoError() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean completed, int reward_types, Bundle extras) {
        if (completed) {
            Log.e("loadRewardAd9", "奖励发放");
            // The reward request is a network task, so it runs on the background executor rather
            // than in this callback.
            AppExecutors.backgroundExecutor().execute(new WatchAdRequestTask(host));
        } else {
            Toast.makeText(host.getActivity(), "未能完整观看广告，无法领取收益", Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so the host reloads whether or not the reward was completed.
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onRewardVerify(boolean completed, int currency, String rule_name, int rule_amount, String code) {
    }

    @Override
    public void onVideoComplete() {

    }


    @Override
    public void onAdShow() {

    }
}
