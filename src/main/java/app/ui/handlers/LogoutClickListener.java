/*
 * On click, clears the user session and starts the login screen with a logout extra set to true.
 * It then uses finishAffinity to close this activity and all activities below it in the same task
 * that share its affinity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.LoginActivity;
import com.example.heartofindustry.ProfileActivity;

/**
 * 退出登录点击监听
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public LogoutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserSession.getInstance().clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("logout", true);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
