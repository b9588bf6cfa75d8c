/*
 * Background fetch of the inventory endpoint. It logs the raw body and posts InventoryLoader with
 * the parsed response to the activity's UI handler; any exception posts InventoryRefreshRunnable,
 * which shows the empty state.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.InventoryActivity;

/**
 * 请求库存数据，并在 UI 线程处理结果。
 */
public final class InventoryFetchTask implements Runnable {
    public final InventoryActivity activity;

    public InventoryFetchTask(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String body = ApiClient.get("/inventory/");
            Log.e("loadData", body);
            ApiResponse resp = new ApiResponse(body);
            activity.uiHandler.post(new InventoryLoader(activity, resp));
        } catch (Exception e) {
            activity.uiHandler.post(new InventoryRefreshRunnable(activity));
        }
    }
}
