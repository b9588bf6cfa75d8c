package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Hides the products layout of the production line detail screen.
 */
public final class HideProgressRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;

    public HideProgressRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;
        // Despite the class name, it hides the products layout, not a progress view.
        self.productsLayout.setVisibility(View.GONE);
    }
}
