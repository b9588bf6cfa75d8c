/*
 * Validates the login form and starts the request off the UI thread. An empty account or password
 * shows a toast and stops. Otherwise the button is disabled and relabelled, and LoginSubmitTask
 * runs on the shared background executor with the entered phone and password.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.heartofindustry.LoginActivity;

import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;

public final  class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final Button loginButton;

    @Override
    public final void onClick(View view) {
        // A null input field counts as empty text, so it leads to the matching prompt instead of
        // an exception.
        String phone = accountInput != null ? UiHelper.readText(accountInput) : "";
        String password = passwordInput != null ? UiHelper.readText(passwordInput) : "";
        // The account is checked first, so with both fields blank only the account prompt appears.
        if (phone.isEmpty()) {
            activity.showToast("请输入账号");
            return;
        }
        if (password.isEmpty()) {
            activity.showToast("请输入密码");
            return;
        }
        // Disabling the button stops repeated taps from sending duplicate requests;
        // LoginSubmitTask receives it so it can be restored later.
        loginButton.setEnabled(false);
        // loginButton is used without a null check, so it must be non-null even though the inputs
        // may be null.
        loginButton.setText("登录中...");
        AppExecutors.backgroundExecutor().execute(new LoginSubmitTask(activity, phone, password, loginButton));
    }

    public LoginClickListener(final LoginActivity loginActivity, final EditText accountInput, final EditText passwordInput, final Button loginButton) {
        this.activity = loginActivity;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }
}
