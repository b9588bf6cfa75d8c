/*
 * Click handler for the trade tab. It asks the main activity to show a TradeFragment, passing the
 * tab's icon and label ids and the "TRADE" tag.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

public final class TradeNavListener implements View.OnClickListener {
    public final MainActivity activity;

    public TradeNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new fragment instance is built on every click.
        activity.showFragment(new TradeFragment(), R.id.nav_trade_icon, R.id.nav_trade_label, "TRADE");
    }
}
