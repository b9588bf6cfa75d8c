/*
 * Makes a tapped span open the agreement screen. It starts AgreementActivity from the held
 * LoginActivity with the extra "type" set to "user_agreement".
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.heartofindustry.AgreementActivity;
import com.example.heartofindustry.LoginActivity;

public class AgreementLinkSpan extends ClickableSpan {

        /**
         * The login activity serves both as the Intent's context and as the one that starts the
         * new screen.
         */
        public final LoginActivity activity;

        public AgreementLinkSpan(LoginActivity loginActivity) {
            this.activity = loginActivity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.activity, AgreementActivity.class);
            intent.putExtra("type", "user_agreement");
            this.activity.startActivity(intent);
        }
    }
