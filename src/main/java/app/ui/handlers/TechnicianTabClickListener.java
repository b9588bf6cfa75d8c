/*
 * Click handler that calls selectCategory on its EmployeeActivity with a fixed category label on
 * every click, ignoring the view.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class TechnicianTabClickListener implements android.view.View.OnClickListener {
    public final EmployeeActivity activity;

    public TechnicianTabClickListener(EmployeeActivity employeeActivity) {
        this.activity = employeeActivity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.selectCategory("技师");
    }
}
