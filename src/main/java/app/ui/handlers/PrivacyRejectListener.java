/*
 * Handles refusal of the privacy dialog on the login screen: it closes the dialog, shows a short
 * toast and finishes the login activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.LoginActivity;

public final class PrivacyRejectListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final Dialog dialog;

    public PrivacyRejectListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity loginActivity = activity;
        Dialog d = dialog;
        // The dialog is dismissed before finish, so its window is not left attached to a finishing
        // activity.
        d.dismiss();
        Toast.makeText(loginActivity, "\u9700\u8981\u540c\u610f\u9690\u79c1\u653f\u7b56\u624d\u80fd\u4f7f\u7528\u672c\u5e94\u7528", Toast.LENGTH_SHORT).show();
        loginActivity.finish();
    }
}
