/*
 * Main-thread reaction to a promotion request. On success it shows a long toast with the
 * employee's name and the label of the position the activity maps the old position to, then
 * reloads the employee list. On failure it toasts the server message, or a fixed fallback text
 * when that message is null.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

/**
 * 晋升完成后显示成功或失败提示；成功时刷新员工列表。
 */
public final class EmployeeLevelUpRunnable implements Runnable {
    public final EmployeeActivity activity;
    public final ApiResponse result;
    public final EmployeeInfo employee;

    public EmployeeLevelUpRunnable(EmployeeActivity activity, ApiResponse result,
                                   EmployeeInfo employee) {
        this.activity = activity;
        this.result = result;
        this.employee = employee;
    }

    @Override
    public final void run() {
        if (result.isSuccess()) {
            // The new position comes from the employee's stored position, not from the response.
            String newPosition = activity.promotionTarget(employee.position);
            Toast.makeText(activity,
                    "\u664b\u5347\u6210\u529f\uff01" + employee.name + " \u5df2\u664b\u5347\u4e3a " +
                    activity.positionLabel(newPosition) + " \u2b06\ufe0f",
                    Toast.LENGTH_LONG).show();
            activity.loadEmployees();
        } else {
            String msg = result.message != null ? result.message : "\u664b\u5347\u5931\u8d25";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
