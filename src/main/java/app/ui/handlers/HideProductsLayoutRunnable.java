/*
 * When run, sets the activity's productsLayout to View.GONE, so it is hidden and takes no layout
 * space. It touches views, so it must run on the UI thread.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Hides the products layout of the production line detail screen.
 */
public final class HideProductsLayoutRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;

    public HideProductsLayoutRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;
        self.productsLayout.setVisibility(View.GONE);
    }
}
