// Stand-in for the ad SDK's rewarded video: showing it plays through to the reward at once.
package app.dialog;

import android.app.Activity;
import android.os.Bundle;

import app.mediation.callback.MediationLifecycle;

public final class RewardVideoAd {

    public interface InteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage);

        void onRewardArrived(boolean verified, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    private final AdSlotConfig slot;
    private InteractionListener listener;

    RewardVideoAd(AdSlotConfig slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays no video and fires every callback through close before returning, unlike the ad SDK,
     * which reports them as the video plays.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        String name = slot.requestParams != null ? slot.requestParams.traceId : null;
        int amount = slot.requestParams != null ? slot.requestParams.recommendCount : 0;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, amount, name, 0, "");
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onAdClose();
    }

    public MediationLifecycle getMediationManager() {
        return null;
    }
}
