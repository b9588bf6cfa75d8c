package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Failure path of the production-status loads: shows the no-product state.
 */
public final class ProductionLineReloadRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;

    public ProductionLineReloadRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every failed status load ends in the same no-product state, whatever caused the failure.
        activity.showNoProduct();
    }
}
