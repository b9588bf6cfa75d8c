/*
 * Validates a bonus amount typed into an employee's row. When the amount passes, it removes that
 * row and its divider and sends the bonus on a background thread. Each rejected case falls through
 * to one toast at the end, whose message is set by the branch that failed.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

import app.core.concurrent.AppExecutors;

public final class BonusSubmitListener implements View.OnClickListener {
    public final EmployeeActivity activity;
    public final LinearLayout container;
    public final View divider;
    public final EditText input;
    public final EmployeeInfo reward;

    public BonusSubmitListener(EmployeeActivity employeeActivity, EditText editText, LinearLayout linearLayout, View view, EmployeeInfo employeeInfo) {
        this.activity = employeeActivity;
        this.input = editText;
        this.container = linearLayout;
        this.divider = view;
        this.reward = employeeInfo;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String trim = input.getText().toString().trim();
        if (!trim.isEmpty()) {
            try {
                int parseInt = Integer.parseInt(trim);
                // Amounts below 500 are rejected; 500 itself passes.
                if (parseInt < 500) {
                    str = "奖金金额不得低于500";
                } else {
                    // The row and its divider leave the screen before the request is queued. If
                    // the row is already detached, there is nothing to remove.
                    ViewGroup viewGroup = (ViewGroup) container.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(container);
                        viewGroup.removeView(divider);
                    }
                    AppExecutors.backgroundExecutor().execute(new BonusSubmitTask(activity, parseInt, reward.id, reward));
                    // Returning here skips the toast at the end.
                    return;
                }
            } catch (NumberFormatException e) {
                // Non-numeric text and values outside int range both land here, for example "1e3"
                // or "99999999999".
                str = "请输入有效的数字";
            }
        } else {
            str = "请输入奖金金额";
        }
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
