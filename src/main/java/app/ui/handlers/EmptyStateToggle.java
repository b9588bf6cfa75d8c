/*
 * Switches the trade fragment's shelf to its empty state by hiding the product list and showing
 * the empty-view text.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EmptyStateToggle implements Runnable {
    public final TradeFragment fragment;

    public EmptyStateToggle(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = fragment.shelfProducts;
        // Either view can be null; each is checked on its own, so a missing list still lets the
        // empty text appear.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        TextView emptyView = fragment.shelfEmptyView;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
