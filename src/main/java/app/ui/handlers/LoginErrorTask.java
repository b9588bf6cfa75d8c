/*
 * Restores the login button and turns a login exception into a toast on the login activity.
 */
package app.ui.handlers;

import android.widget.Button;

import com.example.heartofindustry.LoginActivity;

public final class LoginErrorTask implements Runnable {
    public final LoginActivity activity;
    public final Button button;
    public final Exception error;

    public LoginErrorTask(LoginActivity activity, Button button, Exception error) {
        this.activity = activity;
        this.button = button;
        this.error = error;
    }

    @Override
    public void run() {
        // The button is optional; when present, it is re-enabled and given its fixed label again.
        if (button != null) {
            button.setEnabled(true);
            button.setText("\u767b \u5f55");
        }
        String message = error.getMessage();
        // The message is checked for three substrings in order, and the first match picks the
        // toast text. "Unable to resolve", as in an unresolved host name, has its own text. A null
        // message or no match uses the generic failure text.
        activity.showToast(message != null && message.contains("\u624b\u673a\u53f7\u672a\u6ce8\u518c")
                ? "\u672a\u67e5\u8be2\u5230\u7528\u6237\uff0c\u8bf7\u6ce8\u518c"
                : message != null && message.contains("\u5bc6\u7801\u9519\u8bef")
                ? "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5"
                : message != null && message.contains("Unable to resolve") ? "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25"
                : "\u767b\u5f55\u5931\u8d25");
    }
}
