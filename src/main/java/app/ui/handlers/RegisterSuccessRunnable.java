package app.ui.handlers;

import android.app.AlertDialog;
import android.widget.Toast;

import com.example.heartofindustry.RegisterActivity;

import app.core.concurrent.AppExecutors;

/**
 * Shows the registration result on the UI thread. On success the real-name dialog closes and the
 * new account is logged in; on failure the dialog stays open for another try.
 */
public final class RegisterSuccessRunnable implements Runnable {
    public final RegisterActivity activity;
    public final ApiResponse response;
    public final AlertDialog dialog;
    public final String phone;
    public final String password;

    public RegisterSuccessRunnable(RegisterActivity activity, ApiResponse response, AlertDialog dialog,
            String phone, String password) {
        this.activity = activity;
        this.response = response;
        this.dialog = dialog;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            // The dialog is closed before login starts, so it is gone whatever the login result.
            dialog.dismiss();
            // Login reuses the phone and password just registered and runs on the background
            // executor.
            AppExecutors.backgroundExecutor().execute(new LoginRequestTask(activity, phone, password));
        } else {
            String message = response.message;
            // An empty server message falls back to the generic failure text.
            Toast.makeText(activity, message.isEmpty() ? "注册失败" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
