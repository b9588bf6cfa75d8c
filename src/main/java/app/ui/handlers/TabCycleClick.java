/*
 * Click listener cycling the trade fragment's sort mode 0, 1, 2, then back to 0, and after each
 * step refreshing the sort label and reloading market products.
 */
package app.ui.handlers;

import android.view.View;

public final class TabCycleClick implements View.OnClickListener {
    public final TradeFragment fragment;

    public TabCycleClick(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Modulo 3 wraps mode 2 back to 0.
        fragment.sortMode = (fragment.sortMode + 1) % 3;
        fragment.updateSortLabel();
        fragment.loadMarketProducts();
    }
}
