/*
 * Reports a failed automatic login as a short toast carrying the exception message, then closes
 * the register activity that scheduled it, so the user is not left on the register screen.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.RegisterActivity;

public final class AutoLoginFailTask implements Runnable {
    public final RegisterActivity activity;
    public final Exception error;

    public AutoLoginFailTask(RegisterActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "自动登录失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
