/*
 * Click handler that asks the employee activity to select the category "全部" each time the bound
 * view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final class AllFilterClickListener implements View.OnClickListener {

    public final EmployeeActivity activity;

    public AllFilterClickListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCategory("全部");
    }
}
