/*
 * Runnable that shows a short toast saying the network connection failed on the given
 * EquipmentActivity; it changes no state, so repeated runs only repeat the toast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

public final class EquipmentNetworkError implements Runnable {
    public final EquipmentActivity activity;

    @Override
    public final void run() {
        EquipmentActivity equipmentActivity = activity;
        Toast.makeText(equipmentActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    public EquipmentNetworkError(EquipmentActivity activity) {
        this.activity = activity;
    }
}
