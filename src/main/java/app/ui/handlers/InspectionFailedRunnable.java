/*
 * Shows a short toast on the equipment activity saying the inspection failed and to try again
 * later.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

public final class InspectionFailedRunnable implements Runnable {
    public final EquipmentActivity activity;

    public InspectionFailedRunnable(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "点检失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
