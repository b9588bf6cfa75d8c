/*
 * Reports a warehouse upgrade result on InventoryActivity. Success raises capacity by 10000
 * locally, shows a toast, then refetches inventory on the background executor; failure shows the
 * server message or a fallback.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.InventoryActivity;

import app.core.concurrent.AppExecutors;

public final
class WarehouseUpgradeResultTask implements Runnable {
    public final com.example.heartofindustry.InventoryActivity activity;
    public final ApiResponse result;

    public WarehouseUpgradeResultTask(com.example.heartofindustry.InventoryActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            activity.capacity += 10000;
            Toast.makeText(activity, "仓库升级成功！", Toast.LENGTH_SHORT).show();
            AppExecutors.backgroundExecutor().execute(new InventoryFetchTask(activity));
        } else {
            String message = result.message;
            // A null or empty message falls back to a fixed failure text.
            Toast.makeText(activity, message == null || message.isEmpty() ? "升级失败" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
