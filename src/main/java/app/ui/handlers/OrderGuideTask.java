/*
 * Builds and shows the order screen's onboarding guide at most once per activity, guarded by its
 * guideShown flag. It looks up the first group header and the first order card by ids the activity
 * stored, and adds a GuideStep for each one found. If any step was added, it creates a
 * GuideManager on the activity and calls show.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.common.ui.util.UiHelper;
import app.ads.GuideManager;
import app.ads.GuideStep;
import com.example.heartofindustry.OrderActivity;

import java.util.ArrayList;

public final class OrderGuideTask implements Runnable {
    public final OrderActivity activity;

    public OrderGuideTask(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void run() {
        OrderActivity orderActivity = this.activity;
        // guideShown is set before any step is added, so a second run never builds a second guide,
        // even when the first found no views.
        if (!orderActivity.guideShown) {
            orderActivity.guideShown = true;
            ArrayList<GuideStep> arrayList = new ArrayList<>();

            // 订单分组区域
            if (this.activity.firstHeaderId != -1) {
                View v1 = this.activity.findViewById(this.activity.firstHeaderId);
                if (v1 != null) {
                    UiHelper.addGuideStep(v1, "订单分组", "订单按日期分组显示。\n点击日期标题可以展开或折叠订单列表。", arrayList);
                }
            }

            // 订单详情
            if (this.activity.firstCardId != -1) {
                View v2 = this.activity.findViewById(this.activity.firstCardId);
                if (v2 != null) {
                    UiHelper.addGuideStep(v2, "订单详情", "点击订单卡片可以查看订单详情。\n在详情页可以查看订单进度和操作订单。", arrayList);
                }
            }

            // With no steps no manager is made, yet guideShown stays true, so this activity will
            // not show the guide later.
            if (!arrayList.isEmpty()) {
                // guide_order defaults to false, so without a saved flag the guide counts as first
                // time.
                boolean isFirstTime = !this.activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE).getBoolean("guide_order", false);
                this.activity.guideManager = new GuideManager(this.activity, "guide_order", arrayList, new OrderActivityListener(this.activity), isFirstTime);
                this.activity.guideManager.show();
            }
        }
    }
}
