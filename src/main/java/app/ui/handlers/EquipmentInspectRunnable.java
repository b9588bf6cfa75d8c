/*
 * Posted result of an equipment inspection: on success it shows a confirmation toast and reloads
 * the equipment list; on failure it shows a toast with the response message appended.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

/**
 * 显示点检结果；成功时重新加载设备列表。
 */
public final class EquipmentInspectRunnable implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse result;

    public EquipmentInspectRunnable(EquipmentActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "点检完成，设备耐久度已恢复", Toast.LENGTH_SHORT).show();
            // Only a successful inspection reloads the list.
            activity.loadEquipment();
        } else {
            Toast.makeText(activity, "点检失败：" + result.message, Toast.LENGTH_SHORT).show();
        }
    }
}
