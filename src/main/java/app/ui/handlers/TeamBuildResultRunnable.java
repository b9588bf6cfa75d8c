/*
 * Reports a team-building result on the employee screen. On success with data it toasts the morale
 * and loyalty increases and reloads the employee list. Otherwise it toasts the server message, or
 * a fallback failure text when the message is null.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

import org.json.JSONObject;

public final class TeamBuildResultRunnable implements Runnable {
    public final EmployeeActivity activity;
    public final ApiResponse result;

    public TeamBuildResultRunnable(EmployeeActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess() && result.hasData()) {
            try {
                JSONObject data = new JSONObject(result.data);
                // Missing keys read as 0, so the toast can show "+0". Data that is not a JSON
                // object falls into the catch and shows a generic success text, and the list is
                // still reloaded.
                int moraleInc = data.optInt("morale", 0);
                int loyaltyInc = data.optInt("loyalty", 0);
                Toast.makeText(activity, "团建成功！全体员工士气 +" + moraleInc + "，忠诚 +" + loyaltyInc + " 🎉",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(activity, "团建成功！员工状态提升 🎉",
                        Toast.LENGTH_SHORT).show();
            }
            activity.loadEmployees();
        } else {
            Toast.makeText(activity, result.message != null ? result.message : "团建失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
