/*
 * Detail screen for one order, identified by the "orderId" extra. onCreate starts both the
 * reward-video load and the detail load without waiting for either. OrderDetailLoader receives the
 * activity and can use the build methods here to fill contentLayout. submitResult hands the
 * quantity and ad flag to OrderSettleTask on the background executor. adReady and rewardAd are set
 * only by the ad callbacks.
 */
package com.example.heartofindustry;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.PermissionHelper;
import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;
import app.dialog.AdLoader;
import app.dialog.AdManager;
import app.dialog.AdSlotConfig;
import app.dialog.AdType;
import app.dialog.RewardVideoAd;
import app.ui.handlers.AdPermissionCallback;
import app.ui.handlers.CloseOrderListener;
import app.ui.handlers.OrderDetailLoader;
import app.ui.handlers.OrderSettleTask;

import org.json.JSONObject;

/**
 * One accepted order: its requirements and rewards, and the product submit (settle), optionally
 * after a reward video for a doubled reward.
 */
public class OrderDetailActivity extends AppCompatActivity {
    /**
     * 0 when the intent carries no "orderId" extra.
     */
    public long orderId;
    /** The whole data of /orders/detail/, null until loaded. */
    public JSONObject orderData;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LinearLayout contentLayout;
    public TextView statusView, gradeView, gradeNameView, orderNameView, remarkView;
    public Button actionButton;
    public AlertDialog dialog;
    /**
     * True only after onRewardVideoCached, and nothing here resets it.
     */
    public boolean adReady;
    public RewardVideoAd rewardAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The order id is read before the detail load starts, because the loader is handed this
        // activity.
        orderId = getIntent().getLongExtra("orderId", 0);
        statusView = findViewById(R.id.tv_order_status);
        contentLayout = findViewById(R.id.layout_order_content);
        findViewById(R.id.iv_back).setOnClickListener(new CloseOrderListener(this));
        loadRewardAd();
        loadOrderDetail();
    }

    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void loadOrderDetail() {
        // Each call starts a new load task; onCreate makes the first one.
        AppExecutors.backgroundExecutor().execute(new OrderDetailLoader(this));
    }

    public final void submitResult(int quantityDone, int adFlag) {
        // The task takes adFlag before quantityDone, the reverse of this method's parameters;
        // swapping them would send the wrong values.
        AppExecutors.backgroundExecutor().execute(new OrderSettleTask(this, adFlag, quantityDone, orderId));
    }

    /** Loads the reward video; only the cached callback marks it ready. */
    public final void loadRewardAd() {
        // Configured like the equipment screen's slot: one ad, with onError ignored, so a failed
        // load leaves adReady false.
        AdSlotConfig slot = new AdSlotConfig(null);
        slot.codeId = "YOUR_REWARD_AD_CODE_ID";
        slot.adCount = 1;
        slot.orientation = 1;
        slot.adType = AdType.UNKNOWN;
        AdManager.get().createAdNative(this).loadRewardVideoAd(slot, new AdLoader.RewardAdListener() {
            @Override public void onRewardVideoLoaded(RewardVideoAd ad) {
                rewardAd = ad;
            }
            @Override public void onRewardVideoCached(RewardVideoAd ad) {
                rewardAd = ad;
                adReady = true;
            }
            @Override public void onRewardVideoComplete() {
            }
            @Override public void onError(int code, String message) {
            }
        });
    }

    public final View buildSectionTitle(String title) {
        TextView tv = new TextView(this);
        UiHelper.setTextStyle(tv, title, 0xFFFFFFFF, 15, true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20dp top and 8dp bottom margins separate each section title from the content around
        // it.
        lp.topMargin = dpToPx(20);
        lp.bottomMargin = dpToPx(8);
        tv.setLayoutParams(lp);
        return tv;
    }

    /** The strip under the name: quantity and quality, as on the hall's cards. */
    public final View buildRequirementRow(int quantity, int qualityRequired) {
        // Quantity 50 and quality 90 give the texts "数量 ×50件" and "品质要求 良品率≥90%".
        LinearLayout row = pair("数量 ×" + quantity + "件", "品质要求 良品率≥" + qualityRequired + "%", 0xFFFFFFFF);
        row.setPadding(0, dpToPx(16), 0, 0);
        return row;
    }

    public final View buildDeliveryCard(int quantity, int qualityRequired) {
        LinearLayout card = pair("交付数量 ×" + quantity + "件", "良品率≥" + qualityRequired + "%", 0xFFF5A623);
        card.setBackgroundResource(R.drawable.bg_employee_card);
        card.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
        return card;
    }

    public final View buildRewardCard(long gold, int tp) {
        // Gold 1200 and tp 15 give a second text of "+15 TP"; both texts use the same colour.
        LinearLayout card = pair("\uFF04" + gold, "+" + tp + " TP", 0xFFF5A623);
        card.setBackgroundResource(R.drawable.bg_employee_card);
        card.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
        return card;
    }

    /** Two texts side by side, each taking half the width. */
    private LinearLayout pair(String first, String second, int color) {
        LinearLayout row = new LinearLayout(this);
        for (String text : new String[] {first, second}) {
            TextView tv = new TextView(this);
            UiHelper.setTextStyle(tv, text, color, 14, true);
            // Zero width with weight 1 gives each text half the row, however long it is.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(tv);
        }
        return row;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PermissionHelper together with an AdPermissionCallback bound to this
        // activity.
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults, new AdPermissionCallback(this));
    }
}
