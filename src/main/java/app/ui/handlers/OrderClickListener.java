package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

/**
 * Order management on the home tab: switches the main screen to the order tab.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final ProductionHomeFragment fragment;

    public OrderClickListener(ProductionHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host must be MainActivity and attached. A new OrderFragment is created on every click.
     */
    @Override
    public final void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showFragment(new OrderFragment(), R.id.nav_order_icon, R.id.nav_order_label, "ORDER");
    }
}
