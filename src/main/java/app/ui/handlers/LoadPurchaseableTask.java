/*
 * Fetches the purchaseable equipment products with ApiClient.get, wraps the body in an ApiResponse
 * and posts PurchaseableLoadedTask to the activity's mainHandler. Any exception during the request
 * or parsing posts ResetEquipmentTask instead, which empties the list and redraws it.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

public final class LoadPurchaseableTask implements Runnable {
    public final EquipmentActivity activity;

    public LoadPurchaseableTask(EquipmentActivity equipmentActivity) {
        this.activity = equipmentActivity;
    }

    @Override
    public void run() {
        try {
            String body = ApiClient.get("/equip-product/purchaseable/");
            ApiResponse response = new ApiResponse(body);
            activity.mainHandler.post(new PurchaseableLoadedTask(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new ResetEquipmentTask(activity));
        }
    }
}
