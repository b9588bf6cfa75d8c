/*
 * Asks the server to unlock one slot of the activity's product group with a blocking POST. It then
 * posts UnlockResultRunnable with the response to mainHandler, or ShowNetworkErrorTask on any
 * exception.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 解锁槽位请求任务
 */
public final class UnlockSlotTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final int slotIndex;

    @Override
    public final void run() {
        try {
            String result = ApiClient.post("/production-line/unlock",
                    "{\"productGroup\":\"" + activity.productGroup + "\",\"slotIndex\":" + slotIndex + "}");
            ApiResponse apiResponse = new ApiResponse(result);
            activity.mainHandler.post(new UnlockResultRunnable(activity, apiResponse));
        } catch (Exception e) {
            activity.mainHandler.post(new ShowNetworkErrorTask(activity));
        }
    }

    public UnlockSlotTask(final ProductionLineDetailActivity activity, final int slotIndex) {
        this.activity = activity;
        this.slotIndex = slotIndex;
    }
}
