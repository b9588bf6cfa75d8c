/*
 * Background request to the reputation watch-ad endpoint. The parsed response is posted to
 * TrustRestoreResultTask on the fragment's main handler.
 */
package app.ui.handlers;

import android.util.Log;

/** 看广告恢复信誉分的后台线程：发请求 + 解析 → 主线程更新 UI */
public final class WatchAdTask implements Runnable {
    public final TradeFragment fragment;
    public WatchAdTask(TradeFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        try {
            String url = "/market/reputation/watch-ad";
            String body = ApiClient.post(url, "{}");
            ApiResponse response = new ApiResponse(body);

            fragment.mainHandler.post(new TrustRestoreResultTask(fragment, response));
        } catch (Exception e) {
            Log.e("TradeFragment", "调用看广告恢复信誉分接口异常", e);
        }
    }
}
