/*
 * Starts RegisterActivity from the login screen with an explicit Intent. LoginActivity is not
 * finished, so it stays on the back stack beneath the registration screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.LoginActivity;
import com.example.heartofindustry.RegisterActivity;

/**
 * Opens RegisterActivity from LoginActivity.
 */
public final class OpenRegisterClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
