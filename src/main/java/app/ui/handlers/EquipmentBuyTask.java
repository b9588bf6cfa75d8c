/*
 * Sends an equipment purchase request for one product and player, then hands the outcome back to
 * EquipmentActivity through its mainHandler. A parsed ApiResponse goes to PurchaseResultTask,
 * while any exception from the request or parsing posts EquipmentNetworkErrorToast instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

public final
class EquipmentBuyTask implements Runnable {
    public final com.example.heartofindustry.EquipmentActivity activity;
    public final long productId;
    public final long playerId;

    public EquipmentBuyTask(com.example.heartofindustry.EquipmentActivity activity, long productId, long playerId) {
        this.activity = activity;
        this.productId = productId;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            // Body holds only the product id, for example {"equipProductId":42}; the player id
            // goes in the path.
            String body = "{\"equipProductId\":" + productId + "}";
            String json = ApiClient.post("/equipment/" + playerId + "/buy", body);
            ApiResponse response = new ApiResponse(json);
            // The result is posted rather than handled here, so the result task runs on
            // mainHandler's thread and not on the one running this request.
            activity.mainHandler.post(new PurchaseResultTask(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new EquipmentNetworkErrorToast(activity));
        }
    }
}
