/*
 * Background job that fetches the player home data and posts it as a MainRefreshTask through the
 * supplied handler. Network and parse errors are only logged, so the screen keeps its old
 * contents.
 */
package app.ui.handlers;

import android.os.Handler;

import com.example.heartofindustry.MainActivity;

public final class MainRefreshLoader implements Runnable {
    public final MainActivity activity;
    public final Handler handler;

    public MainRefreshLoader(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        MainActivity self = activity;
        Handler handlerRef = handler;

        try {
            String respStr = ApiClient.get("/player/home");
            // Math.min caps the log at 200 characters without failing on shorter replies; for
            // example, a 50-character reply is logged whole.
            android.util.Log.d("MainRefresh", "API resp: " + (respStr != null ? respStr.substring(0, Math.min(200, respStr.length())) : "null"));
            ApiResponse resp = new ApiResponse(respStr);
            handlerRef.post(new MainRefreshTask(self, resp));
        } catch (Exception e) {
            android.util.Log.e("MainRefresh", "network error", e);
        }
    }
}
