package app.ui.handlers;

import android.view.View;

/**
 * Holds the order fragment but does nothing with it; a click on this listener has no effect.
 */
public final class ExpandableGroupClickListener implements View.OnClickListener {
    public final OrderFragment target;

    public ExpandableGroupClickListener(OrderFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are swallowed; nothing happens.
    }
}
