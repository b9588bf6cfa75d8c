package app.ui.handlers;

import org.json.JSONArray;

/**
 * Shows today's settled orders, or the empty state if the call failed, returned no data or was not
 * a JSON array.
 */
public final class JsonApplyRunnable implements Runnable {
    public final ProductionHomeFragment host;
    public final ApiResponse response;

    public JsonApplyRunnable(ProductionHomeFragment host, ApiResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                // The return skips the empty state. If updateSummary itself throws, the empty
                // state is shown after it.
                host.updateSummary(new JSONArray(response.data));
                return;
            } catch (Exception e) {
                // not an array: shown as empty
            }
        }
        host.showOrdersEmpty();
    }
}
