/*
 * Fetches pending market orders in the background and logs the raw response. It then posts
 * PendingOrderCountUpdater with the parsed ApiResponse to the activity's handler. On any exception
 * it logs the error and posts ResetCountTask instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.MyShelfActivity;

public final class PendingOrdersLoader implements Runnable {
    public final MyShelfActivity activity;

    public PendingOrdersLoader(MyShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String resp = ApiClient.get("/market/order/pending/");
            Log.d("MyShelf", "pending orders resp: " + resp);
            ApiResponse result = new ApiResponse(resp);
            activity.handler.post(new PendingOrderCountUpdater(activity, result));
        } catch (Exception e) {
            Log.e("MyShelf", "load pending orders error", e);
            activity.handler.post(new ResetCountTask(activity));
        }
    }
}
