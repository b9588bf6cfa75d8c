/*
 * Click listener that makes the main activity show a new OrderFragment, passing the order tab's
 * icon and label ids and the tag "ORDER"; each click creates a fresh fragment instance.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

public final class OpenOrderTabClick implements View.OnClickListener {
    public final MainActivity activity;

    public OpenOrderTabClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showFragment(new OrderFragment(), R.id.nav_order_icon, R.id.nav_order_label, "ORDER");
    }
}
