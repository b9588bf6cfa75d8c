/*
 * Runnable that shows one fixed short toast on the production line detail screen. It reads nothing
 * else and changes no state.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ShowNetworkErrorTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    public ShowNetworkErrorTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity a = activity;
        Toast.makeText(a, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
