/*
 * Calls finish on RegisterActivity, removing it from the back stack so the activity beneath it
 * comes back.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.RegisterActivity;

/**
 * Closes RegisterActivity on click.
 */
public final class RegisterBackClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
