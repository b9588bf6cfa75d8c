/*
 * Click handler that closes its ProfileActivity by calling finish on every click, whichever view
 * was tapped.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProfileActivity;

public final class FinishActivityClickListener implements android.view.View.OnClickListener {
    public final com.example.heartofindustry.ProfileActivity activity;

    public FinishActivityClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.finish();
    }
}
