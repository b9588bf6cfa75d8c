/*
 * Click listener for an order action button; a tap asks the owning fragment to open its accept
 * dialog for the bound order task.
 */
package app.ui.handlers;

import android.view.View;

/** 操作按钮点击 */
public final class ActionClickListener implements View.OnClickListener {
    public final OrderFragment owner; public final OrderTask item;
    public ActionClickListener(OrderFragment owner, OrderTask item) { this.owner = owner; this.item = item; }
    @Override public void onClick(View v) { owner.showAcceptDialog(item); }
}
