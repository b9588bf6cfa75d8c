package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Main-thread handler for the bonus result: a toast, and on success the list reloads so the
 * loyalty and morale bars show the raise.
 */
public final class RewardResultRunnable implements Runnable {
    public final EmployeeActivity activity;
    public final ApiResponse result;
    public final EmployeeInfo employee;

    public RewardResultRunnable(EmployeeActivity activity, ApiResponse result, EmployeeInfo employee) {
        this.activity = activity;
        this.result = result;
        this.employee = employee;
    }

    @Override
    public final void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "奖金发放成功！" + employee.name + " 的忠诚和士气提升了", Toast.LENGTH_SHORT).show();
            // The list is reloaded rather than patched, so the bars show the server's new values.
            activity.loadEmployees();
        } else {
            String msg = result.message;
            // A null or empty server message falls back to the generic failure text.
            Toast.makeText(activity, (msg != null && !msg.isEmpty()) ? msg : "发放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
