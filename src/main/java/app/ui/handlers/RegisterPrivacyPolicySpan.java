/*
 * Clickable text span for the register screen that opens AgreementActivity with the extra type set
 * to privacy_policy, the same path UserAgreementSpan takes with user_agreement.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.heartofindustry.AgreementActivity;
import com.example.heartofindustry.RegisterActivity;

public class RegisterPrivacyPolicySpan extends ClickableSpan {
    public final RegisterActivity activity;
    public RegisterPrivacyPolicySpan(RegisterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("type", "privacy_policy");
        activity.startActivity(intent);
    }
}
