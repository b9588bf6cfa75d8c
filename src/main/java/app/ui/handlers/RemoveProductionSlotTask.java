/*
 * A background task that asks the API to remove an entry from one slot of a production line. It
 * posts RemoveDeviceTask with the parsed response, or NetworkErrorToastRunnable on any exception,
 * to the activity's main handler.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class RemoveProductionSlotTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final int slotIndex;
    public RemoveProductionSlotTask(ProductionLineDetailActivity activity, int slotIndex) {
        this.activity = activity;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity detailActivity = activity;
        int idx = slotIndex;
        try {
            // The body carries slotIndex minus one, so a slotIndex of 3 is sent as 2, next to the
            // activity's productGroup.
            String resp = ApiClient.post("/production-line/remove", "{\"productGroup\":\"" + detailActivity.productGroup + "\",\"slotIndex\":" + (idx - 1) + "}");
            ApiResponse r = new ApiResponse(resp);
            detailActivity.mainHandler.post(new RemoveDeviceTask(detailActivity, r));
        } catch (Exception e) {
            detailActivity.mainHandler.post(new NetworkErrorToastRunnable(detailActivity));
        }
    }
}
