/*
 * Click listener that opens ProfileActivity from MainActivity. MainActivity is not finished, so it
 * stays beneath the profile screen, and the clicked view is ignored.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.ProfileActivity;

public final
class OpenProfileClickListener implements View.OnClickListener {
    public final com.example.heartofindustry.MainActivity activity;

    public OpenProfileClickListener(com.example.heartofindustry.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }
}
