/*
 * Click handler for the profile screen's account-binding entry. It only shows a short toast and
 * starts no binding flow.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProfileActivity;

public final class ProfileBindClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileBindClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "账号绑定", Toast.LENGTH_SHORT).show();
    }
}
