/*
 * Runnable that shows a short toast with a network-error prefix and the exception's message on the
 * register activity; unlike AutoLoginFailTask it leaves the activity open.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.RegisterActivity;

public final class RegisterNetworkErrorToast implements Runnable {
    public final RegisterActivity activity;
    public final Exception error;

    public RegisterNetworkErrorToast(RegisterActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络错误：" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
