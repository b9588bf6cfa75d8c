/*
 * Reacts to a device-removal response on the production line detail screen. Success shows a toast
 * and calls loadLineDetail. Failure shows the server message, or a fallback.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class RemoveDeviceTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public RemoveDeviceTask(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity a = activity;
        ApiResponse resp = response;
        if (resp.isSuccess()) {
            Toast.makeText(a, "\u8bbe\u5907\u5df2\u79fb\u9664", Toast.LENGTH_SHORT).show();
            a.loadLineDetail();
            return;
        }
        String msg = resp.message;
        // A null or empty message falls back to a fixed text.
        Toast.makeText(a, (msg != null && !msg.isEmpty()) ? msg : "\u79fb\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
