/*
 * Shows the equipment activity's rewarded video ad from a dialog button, in three cases. It
 * requests permissions if any are missing. It shows the ad with a RewardAdListener and closes the
 * dialog if the activity reports the ad as loaded. Otherwise it shows a toast asking the user to
 * wait.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

import app.ads.PermissionHelper;

public final class InspectRewardAdClickListener implements View.OnClickListener {

        public final EquipmentActivity activity;
        public final Dialog dialog;

        public InspectRewardAdClickListener(final EquipmentActivity equipmentActivity, final Dialog dialog) {
            this.activity = equipmentActivity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            // Without every permission it only requests them and returns, leaving the dialog open,
            // so the user must tap again after granting.
            if (!PermissionHelper.hasAllPermissions(this.activity)) {
                PermissionHelper.requestPermissions(this.activity);
                return;
            }
            if (this.activity.rewardAdLoaded) {
                if (this.activity.rewardAd != null) {
                    this.activity.rewardAd.setRewardAdInteractionListener(new RewardAdListener(this.activity));
                    this.activity.rewardAd.showRewardVideoAd(this.activity);
                }
                // The dialog closes whenever rewardAdLoaded is true, even if rewardAd is null and
                // no ad is shown.
                this.dialog.dismiss();
                return;
            }
            Toast.makeText(this.activity, "等待广告加载完成后再点击", Toast.LENGTH_SHORT).show();
        }
    }
