/*
 * Runnable for the main thread that shows a short network-request-failed toast on the production
 * line detail screen and changes no other state.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 网络错误提示Runnable
 */
public final class NetworkErrorTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    public NetworkErrorTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
