/*
 * Sends the unlock-line request with an empty JSON body. It posts the result, with the dialog, to
 * FlowAddResultRunnable on the activity's handler; an exception posts
 * ProductionLineNetworkErrorRunnable instead.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.example.heartofindustry.ProductionLineActivity;

public final class UnlockLineTask implements Runnable {
    public final ProductionLineActivity activity;
    public final Dialog dialog;

    public UnlockLineTask(ProductionLineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProductionLineActivity a = activity;
        Dialog dlg = dialog;
        try {
            String raw = ApiClient.post("/production-line/unlockLine/", "{}");
            // If building the ApiResponse throws, that also lands in the catch.
            ApiResponse resp = new ApiResponse(raw);
            a.handler.post(new FlowAddResultRunnable(a, resp, dlg));
        } catch (Exception e) {
            a.handler.post(new ProductionLineNetworkErrorRunnable(a));
        }
    }
}
