/*
 * Home tab handler: it asks the main activity to show its home fragment, passing the home icon and
 * label view ids and the tag "HOME".
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

public final class MainHomeNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHomeNavClickListener(MainActivity activity) { this.activity = activity; }

    @Override public final void onClick(View v) {
        activity.showFragment(activity.homeFragment, R.id.nav_home_icon, R.id.nav_home_label, "HOME");
    }
}
