/*
 * Reacts to the end of the employee guide's first part: completing or skipping both log at error
 * level and schedule a runnable on the activity's main handler 1500 ms later,
 * ShowGuidePart2Runnable after completion and GuideSkipRunnable after a skip.
 */
package app.ui.handlers;

import android.util.Log;

import app.ads.GuideOverlayView;
import com.example.heartofindustry.EmployeeActivity;

/**
 * 员工引导第一部分完成或跳过后，延迟执行后续步骤。
 */
public class EmployeeGuideListener implements GuideOverlayView.GuideListener {
    public final EmployeeActivity activity;

    public EmployeeGuideListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Log.e("EmployeeActivity", "guide_employee_part1 onComplete()");
        activity.mainHandler.postDelayed(new ShowGuidePart2Runnable(this), 1500);
    }

    @Override
    public void onSkip() {
        Log.e("EmployeeActivity", "guide_employee_part1 onSkip()");
        activity.mainHandler.postDelayed(new GuideSkipRunnable(this), 1500);
    }
}
