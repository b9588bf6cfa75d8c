/*
 * Click handler that, on every click, asks its EmployeeActivity to switch to the tab keyed by the
 * fixed string employee; the clicked view is ignored.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class EmployeeTabClickListener implements android.view.View.OnClickListener {
    public final EmployeeActivity activity;

    public EmployeeTabClickListener(EmployeeActivity employeeActivity) {
        this.activity = employeeActivity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.switchTab("employee");
    }
}
