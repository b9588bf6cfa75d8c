/*
 * Receives reward-video ad events for an order detail screen and turns a granted reward into a
 * result submission. When a reward arrives, it reads a quantity from the screen's order data,
 * calls submitResult, and posts a dismiss task to the activity's main handler. Show, completion
 * and click events only log. Every reward, skip, close and error path ends by calling
 * loadRewardAd, so a new ad is requested after each one.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.dialog.RewardVideoAd;

import com.example.heartofindustry.OrderDetailActivity;

import org.json.JSONObject;

public class AdCallback implements RewardVideoAd.InteractionListener {
    public final OrderDetailActivity activity;

    public AdCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardVerify(boolean result, int amount, String name, int code, String message) {
    }
    @Override
    public void onAdShow() {
        Log.d("OrderDetailActivity", "\u5e7f\u544a\u5c55\u793a");
    }

    @Override
    public void onVideoComplete() {
        Log.d("OrderDetailActivity", "\u5e7f\u544a\u64ad\u653e\u5b8c\u6210");
    }

    @Override
    public void onRewardArrived(boolean resultFlag, int count, Bundle bundle) {
        OrderDetailActivity orderActivity = activity;
        // A true resultFlag means the reward was granted. Both branches post a dialog dismissal to
        // the main handler, but only the granted branch submits a result.
        if (resultFlag) {
            Log.d("OrderDetailActivity", "\u5956\u52b1\u53d1\u653e\u6210\u529f");
            if (orderActivity.orderData != null) {
                try {
                    // The quantity is read from a non-null "order" object when one exists;
                    // otherwise orderData itself is used as the order. Example:
                    // {"order":{"quantity":3}} and {"quantity":3} both submit 3, and a missing
                    // quantity submits 0.
                    JSONObject o = orderActivity.orderData.has("order") && !orderActivity.orderData.isNull("order")
                            ? orderActivity.orderData.getJSONObject("order")
                            : orderActivity.orderData;
                    orderActivity.submitResult(o.optInt("quantity", 0), 1);
                } catch (Exception e) {
                    Log.e("OrderDetailActivity", "\u63d0\u4ea4\u4ea7\u54c1\u5931\u8d25", e);
                }
            }
            orderActivity.mainHandler.post(new DialogDismissTask(this));
        } else {
            orderActivity.mainHandler.post(new DialogDismissRunnable(this));
        }
        // This runs whether or not the reward was granted.
        orderActivity.loadRewardAd();
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("OrderDetailActivity", "\u5e7f\u544a\u88ab\u70b9\u51fb");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("OrderDetailActivity", "\u5e7f\u544a\u88ab\u8df3\u8fc7");
        OrderDetailActivity orderActivity = activity;
        // No reward is given when the ad is skipped; the user is told why, on the main thread.
        orderActivity.mainHandler.post(() -> Toast.makeText(orderActivity, "\u5df2\u8df3\u8fc7\u5e7f\u544a\uff0c\u65e0\u6cd5\u83b7\u5f97\u5956\u52b1", Toast.LENGTH_SHORT).show());
        orderActivity.mainHandler.post(new DialogDismissRunnable(this));
        orderActivity.loadRewardAd();
    }

    @Override
    public void onAdClose() {
        Log.d("OrderDetailActivity", "\u5e7f\u544a\u5173\u95ed");
        activity.loadRewardAd();
    }

    @Override
    public void onVideoError() {
        Log.e("OrderDetailActivity", "\u5e7f\u544a\u64ad\u653e\u9519\u8bef");
        activity.loadRewardAd();
    }
}
