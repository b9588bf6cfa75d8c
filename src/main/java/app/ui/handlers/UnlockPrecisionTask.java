/*
 * Posts an empty JSON body to the unlock-precision endpoint and passes the parsed response, with
 * the dialog, to AddProductionLineTask via activity.handler.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.example.heartofindustry.ProductionLineActivity;

public final
class UnlockPrecisionTask implements Runnable {
    public final com.example.heartofindustry.ProductionLineActivity activity;
    public final android.app.Dialog dialog;

    public UnlockPrecisionTask(com.example.heartofindustry.ProductionLineActivity activity, android.app.Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            String json = ApiClient.post("/production-line/unlockPrecision/", "{}");
            ApiResponse response = new ApiResponse(json);
            activity.handler.post(new AddProductionLineTask(activity, response, dialog));
        } catch (Exception e) {
            // Any exception from the request or parsing posts ProductionLineNetworkErrorTask
            // instead, so the dialog is not handed on.
            activity.handler.post(new ProductionLineNetworkErrorTask(activity));
        }
    }
}
