/*
 * Click listener that closes the agreement activity it was given, by calling finish on it when the
 * bound view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.AgreementActivity;

public final class AgreementCloseListener 
        implements View.OnClickListener {

    public final AgreementActivity activity;

    public AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
