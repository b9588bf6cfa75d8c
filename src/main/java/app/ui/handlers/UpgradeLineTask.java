/*
 * Background task that posts an empty JSON body to the flexible-line upgrade endpoint. It then
 * passes the parsed response and the open dialog to ProductionLineUpgradeResultRunnable on the
 * activity's handler.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.example.heartofindustry.ProductionLineActivity;

/**
 * 升级到通用生产线后台任务Runnable
 */
public final class UpgradeLineTask implements Runnable {
    public final ProductionLineActivity activity;
    public final Dialog dialog;

    public UpgradeLineTask(ProductionLineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.post(
                "/production-line/upgradeToFlexible/", "{}");
            ApiResponse result = new ApiResponse(response);
            activity.handler.post(new ProductionLineUpgradeResultRunnable(activity, result, dialog));
        } catch (Exception e) {
            activity.handler.post(new ShowLineConnectionErrorToast(activity));
        }
    }
}
