/*
 * POSTs an empty JSON object to /player/watchAd and posts an AdWatchResultRunnable with the parsed
 * response through the fragment's mainHandler. On an exception it only logs, so the UI gets no
 * callback.
 */
package app.ui.handlers;

import android.util.Log;

public final class WatchAdRequestTask implements Runnable {

    public final OrderFragment host;

    public WatchAdRequestTask(OrderFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        OrderFragment self = host;
        try {
            String result = ApiClient.post("/player/watchAd", "{}");
            ApiResponse response = new ApiResponse(result);
            self.mainHandler.post(new AdWatchResultRunnable(host, response));
        } catch (Exception e) {
            Log.e("OrderFragment", "调用观看广告接口异常", e);
        }
    }
}
