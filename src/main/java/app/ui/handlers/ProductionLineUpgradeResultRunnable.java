/*
 * Reports the result of upgrading a production line. On success it shows a toast, dismisses the
 * dialog if one was given, and reloads the lines via loadLines. On failure the dialog stays open
 * and a toast shows the server message, or 升级失败 when that message is null or empty.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

/**
 * 产线升级结果更新
 */
public final class ProductionLineUpgradeResultRunnable implements Runnable {
    public final ProductionLineActivity activity;
    public final ApiResponse result;
    public final Dialog dialog;

    public ProductionLineUpgradeResultRunnable(ProductionLineActivity activity, ApiResponse result, Dialog dialog) {
        this.activity = activity;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "已升级为FLEXIBLE柔性线", Toast.LENGTH_SHORT).show();
            // The dialog may be null; the upgrade then still reports success and reloads.
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.loadLines();
            return;
        }
        String message = result.message;
        if (message == null || message.isEmpty()) {
            message = "升级失败";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
