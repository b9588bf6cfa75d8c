package app.ui.handlers;

import android.view.View;

/**
 * Passes a click straight to the owner's showAcceptDialog() with the bound task.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final OrderFragment owner;
    public final OrderTask item;
    public ForwardClickListener(OrderFragment owner, OrderTask item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.showAcceptDialog(item);
    }
}
