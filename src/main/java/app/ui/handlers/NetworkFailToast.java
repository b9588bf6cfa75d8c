/*
 * Runnable showing a short network-failure toast on the production-line detail activity; it is
 * meant to be posted to the UI thread, since a Toast needs a looper.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class NetworkFailToast implements Runnable {
    public final ProductionLineDetailActivity activity;

    public NetworkFailToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
