/*
 * Applies the result of adding a production line. On success it shows a confirmation toast,
 * dismisses the dialog if one was given and reloads the activity's lines. On failure it shows the
 * server message as a toast.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

public final class AddProductionLineTask implements Runnable {
    public final ProductionLineActivity activity;
    public final ApiResponse result;
    public final Dialog dialog;

    public AddProductionLineTask(ProductionLineActivity activity, ApiResponse result, Dialog dialog) {
        this.activity = activity;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "PRECISION\u7cbe\u5bc6\u7ebf\u5df2\u6dfb\u52a0", Toast.LENGTH_SHORT).show();
            // The dialog is optional, so it is only dismissed when one was passed in.
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.loadLines();
        } else {
            String message = result.message;
            // A null or empty server message falls back to a fixed failure text.
            Toast.makeText(activity, message == null || message.isEmpty() ? "\u6dfb\u52a0\u5931\u8d25" : message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
