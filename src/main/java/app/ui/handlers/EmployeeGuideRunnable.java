/*
 * Builds and shows the first part of the employee screen's guide. It runs at most once per
 * activity, because guideShown on the activity is checked and set before anything else. It
 * collects a step for the employee tab and one for the recruit tab when those views exist. It also
 * adds the fourth child of the title bar when that child is a TextView whose text is 团建. It then
 * hands the list to a GuideManager, which it stores on the activity and shows. The manager's
 * first-time flag comes from the guide_employee_part1 key in the guide_prefs preferences.
 */
package app.ui.handlers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.GuideManager;
import app.ads.GuideStep;
import app.common.ui.util.UiHelper;

import com.example.heartofindustry.EmployeeActivity;

import java.util.ArrayList;

/**
 * 延迟执行员工页引导流程
 */
public final class EmployeeGuideRunnable implements Runnable {
    public final EmployeeActivity activity;

    public EmployeeGuideRunnable(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.guideShown) {
            return;
        }
        // The flag is set before any steps are built, so a second post of this runnable returns at
        // once even when the first one found nothing to show.
        activity.guideShown = true;
        Log.e("EmployeeActivity", "showGuide() called");
        ArrayList<GuideStep> guideSteps = new ArrayList<>();
        if (activity.tabEmployee != null) {
            guideSteps.add(new GuideStep(activity.tabEmployee, "员工信息", "点击「员工信息」查看和管理您的员工。\n在这里可以查看员工的属性和状态。"));
        }
        if (activity.tabRecruit != null) {
            guideSteps.add(new GuideStep(activity.tabRecruit, "招聘中心", "点击「招聘中心」招聘新员工。\n在这里可以查看候选人并招募他们加入您的工厂。"));
        }
        if (activity.tvTitle != null) {
            // The title's parent is cast straight to LinearLayout, so the title must sit directly
            // inside a LinearLayout bar.
            LinearLayout linearLayout = (LinearLayout) activity.tvTitle.getParent();
            if (linearLayout != null) {
                Log.e("EmployeeActivity", new StringBuilder("titleBar.getChildCount() = ").append(linearLayout.getChildCount()).toString());
                // The team-building step depends on a fixed position. It is added only when the
                // bar has at least four children and the one at index 3 reads exactly 团建;
                // otherwise it is skipped and only logged.
                if (linearLayout.getChildCount() >= 4) {
                    View childAt = linearLayout.getChildAt(3);
                    if ((childAt instanceof TextView) && "团建".equals(((TextView) childAt).getText().toString())) {
                        UiHelper.addGuideStep(childAt, "团建", "点击「团建」可以提升全体员工的士气和忠诚度。\n团建需要消耗资金，但可以提高员工效率。", guideSteps);
                        Log.e("EmployeeActivity", "teamBuildingBtn found");
                    } else {
                        Log.e("EmployeeActivity", "teamBuildingBtn not found at index 3");
                    }
                }
            }
        }
        if (!guideSteps.isEmpty()) {
            // isFirstTime stays true until guide_employee_part1 has been stored as true, because a
            // missing key reads as false.
            boolean isFirstTime = !activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE).getBoolean("guide_employee_part1", false);
            Log.e("EmployeeActivity", new StringBuilder("steps.size() = ").append(guideSteps.size()).toString());
            Log.e("EmployeeActivity", "isFirstTime = " + isFirstTime);
            // With no steps collected, no manager is created or shown.
            activity.guideManager = new GuideManager(activity, "guide_employee_part1", guideSteps, new EmployeeGuideListener(activity), isFirstTime);
            activity.guideManager.show();
            Log.e("EmployeeActivity", "guideManager.show() called for part1");
            return;
        }
        Log.e("EmployeeActivity", "steps is empty, no guide to show");
    }
}
