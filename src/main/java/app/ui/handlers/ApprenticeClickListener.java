/*
 * Click handler that asks the employee screen to show the apprentice category by passing that
 * category label to selectCategory.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final class ApprenticeClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;

    public ApprenticeClickListener(EmployeeActivity employeeActivity) {
        this.activity = employeeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectCategory("学徒");
    }
}
