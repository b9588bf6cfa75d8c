/*
 * Settles an order on the server with the produced quantity, then posts the parsed reply or a
 * submit-failed toast to the order detail activity's main handler.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.OrderDetailActivity;

public final class OrderSettleTask implements Runnable {
    public final OrderDetailActivity activity;
    public final int adFlag;
    public final int quantityDone;
    public final long orderId;

    public OrderSettleTask(OrderDetailActivity activity, int adFlag, int quantityDone, long orderId) {
        this.activity = activity;
        this.adFlag = adFlag;
        this.quantityDone = quantityDone;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        try {
            // qualityRate is always sent as 0; adFlag is included only when it equals 1, so
            // quantityDone 30 with adFlag 1 gives {"quantityDone":30,"qualityRate":0,"adFlag":1},
            // while any other flag value leaves the key out.
            String json = adFlag == 1
                    ? "{\"quantityDone\":" + quantityDone + ",\"qualityRate\":0,\"adFlag\":1}"
                    : "{\"quantityDone\":" + quantityDone + ",\"qualityRate\":0}";
            String resp = ApiClient.post("/orders/settle/" + orderId, json);
            // Logged after the request returns, so a request that throws never reaches this line.
            Log.e("doSubmitProduct", "orderId: " + orderId + ", adFlag: " + adFlag);
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new OrderResultTask(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new OrderSubmitFailedToast(activity));
        }
    }
}
