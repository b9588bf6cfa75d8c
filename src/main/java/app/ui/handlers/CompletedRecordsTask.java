/*
 * Runs off the main thread: fetches completed production records, wraps the body in an ApiResponse
 * and posts PendingStorageUpdater to the fragment's main handler.
 */
package app.ui.handlers;

/** 后台线程：发请求 + 解析 → 主线程更新 UI */
public final class CompletedRecordsTask implements Runnable {
    public final ProductionHomeFragment host;
    public CompletedRecordsTask(ProductionHomeFragment host) { this.host = host; }

    @Override
    public void run() {
        try {
            String body = ApiClient.get("/production-record/completed");
            ApiResponse response = new ApiResponse(body);
            host.mainHandler.post(new PendingStorageUpdater(host, response));
        } catch (Exception e) {
            host.mainHandler.post(new HideCountTask(host));
        }
    }
}
