/*
 * Runnable that shows a short, fixed network-failure toast on its ProductionLineActivity and
 * leaves all activity state untouched.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

public final class ProductionLineNetworkErrorTask implements Runnable {
    public final ProductionLineActivity activity;

    public ProductionLineNetworkErrorTask(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
