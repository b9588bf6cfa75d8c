/*
 * Click listener that switches the employee activity to its tab named "recruit", ignoring the
 * clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final class RecruitClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;

    public RecruitClickListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab("recruit");
    }
}
