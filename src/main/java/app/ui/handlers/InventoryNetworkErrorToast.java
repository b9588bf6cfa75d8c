/*
 * Runnable that shows a short toast with a fixed message on the inventory activity. It creates a
 * Toast, so it is meant to run on the UI thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.InventoryActivity;

public final class InventoryNetworkErrorToast 
        implements java.lang.Runnable {

    public final InventoryActivity activity;

    public InventoryNetworkErrorToast(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
