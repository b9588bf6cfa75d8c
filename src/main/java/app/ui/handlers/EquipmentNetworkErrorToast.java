/*
 * Runnable that shows a short toast with a fixed message on the equipment activity. It creates a
 * Toast, so it is meant to run on the UI thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

public final class EquipmentNetworkErrorToast 
        implements java.lang.Runnable {

    public final EquipmentActivity activity;

    public EquipmentNetworkErrorToast(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
