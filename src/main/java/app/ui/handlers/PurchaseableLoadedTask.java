package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

import org.json.JSONArray;

/**
 * Main-thread handler for the purchasable equipment list: the products replace the old ones, a
 * failed or unparsable response leaves the list empty, and the shop view is redrawn either way.
 */
public final class PurchaseableLoadedTask implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse response;

    public PurchaseableLoadedTask(EquipmentActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Cleared first, so a failed response shows an empty list instead of the previous
        // products.
        activity.purchaseableProducts.clear();
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray array = new JSONArray(response.data);
                for (int i = 0; i < array.length(); i++) {
                    activity.purchaseableProducts.add(EquipmentInfo.fromJson(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                // A parse error partway through would leave a partial list, so everything added so
                // far is dropped.
                activity.purchaseableProducts.clear();
            }
        }
        activity.refreshPurchaseableView();
    }
}
