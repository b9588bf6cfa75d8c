/*
 * Clickable text span on the register screen that opens AgreementActivity with type
 * user_agreement; it matches RegisterPrivacyPolicySpan apart from that extra value.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.heartofindustry.AgreementActivity;
import com.example.heartofindustry.RegisterActivity;

public class UserAgreementSpan  extends ClickableSpan{
    public final RegisterActivity activity;

    public UserAgreementSpan(RegisterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("type", "user_agreement");
        activity.startActivity(intent);
    }
}
