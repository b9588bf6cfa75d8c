/*
 * Runnable that shows one fixed short toast on the production line activity; it holds no state
 * besides the activity.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

/**
 * 提示网络连接失败。
 */
public final class ProductionLineNetworkErrorRunnable implements Runnable {
    public final ProductionLineActivity activity;

    public ProductionLineNetworkErrorRunnable(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
