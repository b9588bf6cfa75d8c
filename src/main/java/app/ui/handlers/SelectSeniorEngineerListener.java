/*
 * Click handler that selects one fixed category on the employee screen by passing its label string
 * to the activity's selectCategory.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final class SelectSeniorEngineerListener implements View.OnClickListener {
    public final EmployeeActivity activity;

    public SelectSeniorEngineerListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectCategory("\u9ad8\u7ea7\u5de5\u7a0b\u5e08");
    }
}
