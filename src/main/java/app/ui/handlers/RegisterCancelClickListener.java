/*
 * A click handler that leaves the registration screen by finishing its activity.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.RegisterActivity;

public final class RegisterCancelClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public RegisterCancelClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
