package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.dialog.RewardVideoAd;
import app.lib.executor.AppExecutors;

/**
 * Ad callbacks for the trade screen; every close, skip or reward result starts loading the next
 * ad.
 */
public class AdRewardCallback implements RewardVideoAd.InteractionListener {

    public final TradeFragment host;

    public AdRewardCallback(TradeFragment host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onAdSkipped() {
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onVideoComplete() {
    }

    /**
     * Only a verified reward triggers the server call; otherwise the user is told the score was
     * not restored.
     */
    @Override
    public void onRewardVerify(boolean verified, int rewardAmount, Bundle extraData) {
        if (verified) {
            Log.d("TradeFragment", "奖励发放");
            AppExecutors.background().execute(new WatchAdTask(host));
        } else {
            Toast.makeText(host.getActivity(), "未能完整观看广告，无法恢复信誉分", Toast.LENGTH_SHORT).show();
        }
        // Reloads after both outcomes so another ad is ready for the next tap.
        host.loadRewardAd(host.getActivity());
    }

    @Override
    public void onRewardError(boolean adApiError, int errorCode, String message, int rewardAmount, String rewardName) {
    }
}
