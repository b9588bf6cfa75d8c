/*
 * Reports an equipment purchase result. On success it shows a toast, clears the activity's
 * purchaseable product list and reloads equipment. On failure it shows the server message, or a
 * generic retry text when the message is null or empty.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EquipmentActivity;

/**
 * 购买装备Runnable
 */
public final class PurchaseResultTask implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse apiResponse;

    @Override
    public final void run() {
        if (apiResponse.isSuccess()) {
            Toast.makeText(activity, "购买成功！", Toast.LENGTH_SHORT).show();
            // The list is already empty when loadEquipment is called.
            activity.purchaseableProducts.clear();
            activity.loadEquipment();
        } else {
            String msg = apiResponse.message;
            Toast.makeText(activity, (msg != null && !msg.isEmpty()) ? msg : "购买失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    public PurchaseResultTask(final EquipmentActivity equipmentActivity, final ApiResponse apiResponse) {
        this.activity = equipmentActivity;
        this.apiResponse = apiResponse;
    }
}
