/*
 * Fetches the active production record and posts the wrapped reply through the fragment's
 * mainHandler to a JsonArrayLoadRunnable. If the request or the ApiResponse construction throws,
 * it posts showProductionEmpty instead.
 */
package app.ui.handlers;

public final class ActiveRecordLoader implements Runnable {
    public final ProductionHomeFragment fragment;

    @Override
    public final void run() {
        try {
            String response = ApiClient.get("/production-record/active");
            ApiResponse apiResponse = new ApiResponse(response);
            fragment.mainHandler.post(new JsonArrayLoadRunnable(fragment, apiResponse));
        } catch (Exception e) {
            fragment.mainHandler.post(() -> fragment.showProductionEmpty());
        }
    }

    public ActiveRecordLoader(ProductionHomeFragment fragment) {
        this.fragment = fragment;
    }
}
