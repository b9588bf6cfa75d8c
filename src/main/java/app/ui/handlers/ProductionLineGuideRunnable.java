/*
 * Builds the production line detail guide from up to four views that exist and are showing, in a
 * fixed order, then creates a GuideManager with those steps and shows it. The manager is stored on
 * the activity, and its listener records in the given preferences that the guide was seen. If no
 * view qualifies, no guide is shown and nothing is stored.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.ads.GuideManager;
import app.ads.GuideStep;
import com.example.heartofindustry.ProductionLineDetailActivity;

import java.util.ArrayList;

/**
 * 收集产线详情页中当前可见的控件作为引导步骤，并显示引导。
 */
public class ProductionLineGuideRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final SharedPreferences preferences;

    public ProductionLineGuideRunnable(ProductionLineDetailActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        ArrayList<GuideStep> steps = new ArrayList<>();

        // isShown also requires the view to be attached and every ancestor to be visible, so a
        // view inside a hidden parent is skipped.
        if (activity.lineInfoView != null && activity.lineInfoView.isShown()) {
            steps.add(new GuideStep(activity.lineInfoView, "产线信息", "这里显示产线名称、类型和生产产品信息。\n点击返回按钮可以返回产线列表。"));
        }
        if (activity.statsLayout != null && activity.statsLayout.isShown()) {
            steps.add(new GuideStep(activity.statsLayout, "产线统计", "这里显示产线的设备数量和完工预估时间。\n设备数量表示已放置的设备/最大槽位数。"));
        }
        // For the assign button, its own visibility is checked in addition to isShown.
        if (activity.btnAssignEmployee != null && activity.btnAssignEmployee.getVisibility() == View.VISIBLE && activity.btnAssignEmployee.isShown()) {
            steps.add(new GuideStep(activity.btnAssignEmployee, "派遣员工", "点击这里可以派遣员工到产线。\n员工可以提升产线的生产效率。"));
        }
        // The flow layout also needs at least one child to count as a step.
        if (activity.processFlowLayout != null && activity.processFlowLayout.getChildCount() > 0 && activity.processFlowLayout.isShown()) {
            steps.add(new GuideStep(activity.processFlowLayout, "工序流程", "这里显示产线的工序流程。\n每个槽位对应一个工序，可以放置设备。"));
        }
        Log.d("LineDetailGuide", "showGuideInternal: steps.size() = " + steps.size());
        // With zero steps no manager is built, so the preference flag stays unset.
        if (!steps.isEmpty()) {
            activity.guideManager = new GuideManager(
                    activity,
                    "guide_production_line_detail",
                    steps,
                    new ProductionLineGuideListener(activity, preferences),
                    true
            );
            activity.guideManager.show();
            Log.d("LineDetailGuide", "guideManager.show() called");
        } else {
            Log.d("LineDetailGuide", "steps is empty, no guide to show");
        }
    }
}
