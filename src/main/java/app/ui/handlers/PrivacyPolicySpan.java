/*
 * Clickable text span that, when tapped, starts AgreementActivity from the login activity. It
 * passes an intent extra "type" with the value "privacy_policy".
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.heartofindustry.AgreementActivity;
import com.example.heartofindustry.LoginActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.activity, AgreementActivity.class);
        intent.putExtra("type", "privacy_policy");
        this.activity.startActivity(intent);
    }
}
