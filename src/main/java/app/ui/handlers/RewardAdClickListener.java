/*
 * Click handler on the production-line screen that shows the activity's reward ad. Missing
 * permissions are requested first and end the click. A ready ad gets a ProductionLineAdListener
 * attached before it is shown. If adReady is false or the ad is null, a toast is shown and the
 * activity is asked to load an ad.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.dialog.RewardVideoAd;
import app.ads.PermissionHelper;

public final class RewardAdClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;

    @Override
    public final void onClick(View v) {
        ProductionLineDetailActivity act = activity;
        if (!PermissionHelper.hasAllPermissions(act)) {
            PermissionHelper.requestPermissions(act);
            return;
        }
        if (act.adReady) {
            RewardVideoAd ad = act.rewardAd;
            if (ad != null) {
                ad.setRewardAdInteractionListener(new ProductionLineAdListener(act));
                ad.showRewardVideoAd(act);
                return;
            }
        }
        Toast.makeText(act, "广告加载中，请稍后再试", Toast.LENGTH_SHORT).show();
        act.loadRewardAd();
    }

    public RewardAdClickListener(ProductionLineDetailActivity act) {
        this.activity = act;
    }
}
