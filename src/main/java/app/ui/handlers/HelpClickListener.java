/*
 * Click listener for the help and feedback entry; it only shows a short toast with the entry's
 * title and opens nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProfileActivity;

/**
 * 帮助与反馈点击回调
 */
public final class HelpClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public HelpClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "帮助与反馈", Toast.LENGTH_SHORT).show();
    }
}
