/*
 * Handles the result of placing equipment into a production line slot. On success it toasts the
 * slot number and queues RefreshProductionTask on the background executor; otherwise it toasts the
 * server message.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

public final class PlaceEquipmentResultTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;
    public final int slot;

    public PlaceEquipmentResultTask(ProductionLineDetailActivity activity, ApiResponse response, int slot) {
        this.activity = activity;
        this.response = response;
        this.slot = slot;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            // The slot number is inserted as given, so slot 3 prints 3 before the fixed suffix.
            Toast.makeText(activity, "设备已放置到" + slot + "号位", Toast.LENGTH_SHORT).show();
            // 放置成功后在后台重新加载产线数据
            AppExecutors.backgroundExecutor().execute(new RefreshProductionTask(activity));
        } else {
            String message = response.message;
            // A null or empty server message falls back to the fixed failure text.
            Toast.makeText(activity, message == null || message.isEmpty() ? "放置失败" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
