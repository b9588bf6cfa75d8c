/*
 * Runnable that only makes the given ProductionLineActivity's empty state visible by calling
 * setEmptyVisible(true).
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineActivity;

public final class ProductionLineRefresh implements Runnable {
    public final ProductionLineActivity activity;

    @Override
    public final void run() {
        activity.setEmptyVisible(true);
    }

    public ProductionLineRefresh(ProductionLineActivity activity) {
        this.activity = activity;
    }
}
