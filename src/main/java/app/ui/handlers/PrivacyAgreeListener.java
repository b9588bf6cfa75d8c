/*
 * Handles agreement in the privacy dialog. It dismisses the dialog, stores "privacy_agreed" as
 * true in the private "app_prefs" preferences, then initialises the ad SDK and runs the auto-login
 * check.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.example.heartofindustry.LoginActivity;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final Dialog dialog;

    public PrivacyAgreeListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SharedPreferences sp = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, so the two calls below do not wait for the write.
        sp.edit().putBoolean("privacy_agreed", true).apply();
        activity.initAdSdk(activity);
        activity.checkAutoLogin();
    }
}
