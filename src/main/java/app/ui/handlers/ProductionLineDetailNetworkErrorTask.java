/*
 * Runnable that shows a short toast with a fixed network-failure message on its
 * ProductionLineDetailActivity; it changes no state and can run any number of times.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionLineDetailNetworkErrorTask implements Runnable {
    public final com.example.heartofindustry.ProductionLineDetailActivity activity;

    public ProductionLineDetailNetworkErrorTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
