/*
 * Click listener that builds a new PlaceholderFragment with title and icon arguments on every
 * click. It asks the activity to show that fragment, passing the alliance nav icon and label ids
 * and the ALLIANCE tag.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

/**
 * 导航点击监听器：切换到协会页签
 */
public final class MainAllianceNavigator 
        implements View.OnClickListener {

    public final MainActivity activity;

    public MainAllianceNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u534f\u4f1a");
        bundle.putString("icon", "\ud83d\udc65");
        fragment.setArguments(bundle);
        activity.showFragment(fragment, R.id.nav_alliance_icon, R.id.nav_alliance_label, "ALLIANCE");
    }
}
