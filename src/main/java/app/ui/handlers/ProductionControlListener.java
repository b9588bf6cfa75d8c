/*
 * Click handler that tells the order fragment to show its list page; it holds only that fragment.
 */
package app.ui.handlers;

import android.view.View;

public final class ProductionControlListener implements View.OnClickListener {
    public final OrderFragment controller;

    public ProductionControlListener(OrderFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        this.controller.showListPage();
    }
}
