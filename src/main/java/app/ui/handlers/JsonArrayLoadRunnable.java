/*
 * Turns a production-list reply into UI on the fragment. A successful reply that carries data is
 * parsed as a JSON array and rendered.
 */
package app.ui.handlers;

import org.json.JSONArray;

public final class JsonArrayLoadRunnable implements Runnable {

    public final ProductionHomeFragment callback;
    public final ApiResponse response;

    public JsonArrayLoadRunnable(ProductionHomeFragment callback, ApiResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray jsonArray = new JSONArray(response.data);
                callback.renderProductionList(jsonArray);
                // This return keeps the empty state from showing after a successful render. A
                // failed reply, missing data, or an exception in parsing or rendering all fall
                // through to the empty state.
                return;
            } catch (Exception e) {
                // 解析失败
            }
        }
        callback.showProductionEmpty();
    }
}
