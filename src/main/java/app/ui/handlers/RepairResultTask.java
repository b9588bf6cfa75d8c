/*
 * Applies a repair request's ApiResponse on the EquipmentActivity. Success toasts the new
 * durability read from the response data and reloads the equipment; failure toasts the server
 * message or a fixed fallback.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

import org.json.JSONObject;

public final class RepairResultTask implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse response;

    public RepairResultTask(EquipmentActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.isSuccess()) {
                Toast.makeText(activity,
                        "维修成功，当前耐久度：" + new JSONObject(response.data).getInt("durability"), Toast.LENGTH_SHORT).show();
                activity.loadEquipment();
            } else {
                String message = response.message;
                Toast.makeText(activity, message == null || message.isEmpty() ? "维修失败" : message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "维修失败", Toast.LENGTH_SHORT).show();
        }
    }
}
