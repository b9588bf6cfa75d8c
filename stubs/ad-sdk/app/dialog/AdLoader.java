// Stand-in for the ad SDK's ad loader: a rewarded video is loaded and cached at once.
package app.dialog;

public final class AdLoader {

    public interface RewardAdListener {
        void onRewardVideoLoaded(RewardVideoAd ad);

        void onRewardVideoCached(RewardVideoAd ad);

        void onRewardVideoComplete();

        void onError(int code, String message);
    }

    public void loadRewardVideoAd(AdSlotConfig slot, RewardAdListener listener) {
        RewardVideoAd ad = new RewardVideoAd(slot);
        listener.onRewardVideoLoaded(ad);
        listener.onRewardVideoCached(ad);
    }
}
