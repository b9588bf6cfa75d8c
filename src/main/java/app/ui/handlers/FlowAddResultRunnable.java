/*
 * Reports the result of adding a FLOW production line. On success it closes the add dialog and
 * reloads the activity's line list; otherwise it shows the server's message.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

public final class FlowAddResultRunnable implements Runnable {

    public final ProductionLineActivity activity;
    public final Dialog dialog;
    public final ApiResponse result;

    public FlowAddResultRunnable(ProductionLineActivity productionLineActivity, ApiResponse apiResponse, Dialog dialog) {
        this.activity = productionLineActivity;
        this.result = apiResponse;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ApiResponse response = this.result;
        if (response.isSuccess()) {
            Toast.makeText(activity, "FLOW流水线已添加", Toast.LENGTH_SHORT).show();
            // The dialog may be null; in that case only the toast and the reload happen.
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.loadLines();
            return;
        }
        String str = response.message;
        // A null or empty message falls back to a generic add-failed text.
        if (str == null || str.isEmpty()) {
            str = "添加失败";
        }
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
