/*
 * Click handler on the login screen that starts AgreementActivity from LoginActivity with the
 * extra type set to privacy_policy, on every click.
 */
package app.ui.handlers;

import android.content.Intent;

import com.example.heartofindustry.AgreementActivity;
import com.example.heartofindustry.LoginActivity;

public final class PrivacyPolicyClickListener implements android.view.View.OnClickListener {
    public final LoginActivity activity;

    public PrivacyPolicyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("type", "privacy_policy");
        activity.startActivity(intent);
    }
}
