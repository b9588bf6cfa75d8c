/*
 * Handles the reward-ad button on the order detail screen. Without every permission it only
 * requests them. Once they are granted, it plays the loaded reward video; when no ad is ready, it
 * toasts and starts loading one.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import app.ads.PermissionHelper;
import app.dialog.RewardVideoAd;
import com.example.heartofindustry.OrderDetailActivity;

/**
 * 检查权限后显示激励视频广告；广告未就绪时提示并重新加载。
 */
public final class OrderRewardAdClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderRewardAdClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickView) {
        // 检查所有权限
        if (!PermissionHelper.hasAllPermissions(activity)) {
            // It returns after requesting, so the user has to tap again once permissions are
            // granted.
            PermissionHelper.requestPermissions(activity);
            return;
        }
        if (activity.adReady && activity.rewardAd != null) {
            // 显示广告并设置回调
            RewardVideoAd rewardAd = activity.rewardAd;
            // The interaction listener is attached before the ad is shown, so the ad's callbacks
            // reach AdCallback.
            rewardAd.setRewardAdInteractionListener(new AdCallback(activity));
            rewardAd.showRewardVideoAd(activity);
        } else {
            Toast.makeText(activity, "\u5e7f\u544a\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
            activity.loadRewardAd();
        }
    }
}
