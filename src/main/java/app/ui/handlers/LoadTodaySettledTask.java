package app.ui.handlers;

/**
 * Requests the today-settled orders, then hands the response to a
 * JsonApplyRunnable on the main handler.
 */
public final class LoadTodaySettledTask implements Runnable {

    public final ProductionHomeFragment host;

    public LoadTodaySettledTask(ProductionHomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        ProductionHomeFragment self = host;
        try {
            String result = ApiClient.get("/orders/todaySettled");
            ApiResponse response = new ApiResponse(result);
            // Success and server errors alike go to JsonApplyRunnable; only exceptions show the
            // empty state.
            self.mainHandler.post(new JsonApplyRunnable(host, response));
        } catch (Exception e) {
            // On any exception, including network failure, the orders area shows empty instead of
            // an error.
            self.mainHandler.post(() -> self.showOrdersEmpty());
        }
    }
}
