/*
 * Click listener that makes EmployeeActivity select one fixed category by passing its string to
 * selectCategory; the clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final
class EngineerFilterClickListener implements View.OnClickListener {
    public final com.example.heartofindustry.EmployeeActivity activity;

    public EngineerFilterClickListener(com.example.heartofindustry.EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCategory("工程师");
    }
}
