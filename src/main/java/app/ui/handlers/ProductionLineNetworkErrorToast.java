/*
 * Runnable that shows a short toast with a fixed message on the production line detail activity.
 * It creates a Toast, so it is meant to run on the UI thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionLineNetworkErrorToast 
        implements java.lang.Runnable {

    public final ProductionLineDetailActivity activity;

    public ProductionLineNetworkErrorToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
