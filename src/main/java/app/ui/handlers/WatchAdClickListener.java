package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ads.PermissionHelper;
import app.dialog.RewardVideoAd;

/**
 * The order hall's ad button: plays the loaded reward video for more order quota, or starts
 * loading one when none is ready.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final OrderFragment fragment;

    public WatchAdClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (!PermissionHelper.hasAllPermissions(activity)) {
            PermissionHelper.requestPermissions(activity);
            return;
        }
        RewardVideoAd ad = fragment.rewardVideoAd;
        if (fragment.adLoaded && ad != null) {
            ad.setRewardAdInteractionListener(new AdRewardListener(fragment));
            ad.showRewardVideoAd(activity);
        } else {
            Toast.makeText(activity, "广告加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            fragment.loadRewardAd(activity);
        }
    }
}
