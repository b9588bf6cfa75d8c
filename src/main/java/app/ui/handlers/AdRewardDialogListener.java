/*
 * Handles the button in the reward-ad dialog. It always dismisses the dialog and asks for missing
 * permissions first. If the fragment has a loaded ad, it attaches an AdRewardCallback and shows
 * it; if not, it shows a toast and starts a load.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.dialog.RewardVideoAd;
import app.ads.PermissionHelper;

public final class AdRewardDialogListener implements View.OnClickListener {
    public final TradeFragment fragment;
    public final Dialog dialog;
    public final Activity activity;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Permissions are checked only when an activity is present. Requesting them ends the
        // click, so the user has to tap again after granting them.
        if (activity != null && !PermissionHelper.hasAllPermissions(activity)) {
            PermissionHelper.requestPermissions(activity);
            return;
        }
        if (fragment.adLoaded) {
            RewardVideoAd rewardAd = fragment.rewardAd;
            if (rewardAd != null) {
                if (activity != null) {
                    // The listener is attached just before showing, so events from this showing go
                    // to an AdRewardCallback for this fragment.
                    rewardAd.setRewardAdInteractionListener(new AdRewardCallback(fragment));
                    rewardAd.showRewardVideoAd(activity);
                }
                // If there is an ad but no activity, nothing is shown and no reload is requested.
                return;
            }
        }
        // This is reached when adLoaded is false or rewardAd is null.
        Toast.makeText(activity, "广告加载中，请稍后再试", Toast.LENGTH_SHORT).show();
        fragment.loadRewardAd(activity);
    }

    public AdRewardDialogListener(TradeFragment fragment, Dialog dialog, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }
}
