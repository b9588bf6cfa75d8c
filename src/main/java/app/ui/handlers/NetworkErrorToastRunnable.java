/*
 * Shows a short toast with a fixed network-failure message, using the detail activity as its
 * context. Toast.makeText needs a thread with a Looper, normally the UI thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Shows a network-failure toast on the production line detail screen.
 */
public final class NetworkErrorToastRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;

    public NetworkErrorToastRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;
        Toast.makeText(self, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
