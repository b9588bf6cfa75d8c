/*
 * Loads the order hall in the background: it fetches the hall orders, then refreshes the
 * fragment's set of unlocked technology codes from the technology endpoint. It then posts
 * OrderListUpdater with the order response to the main handler. The technology step is
 * best-effort, since any exception inside it is swallowed and the order list is still posted. Only
 * a failure of the order request itself is logged and posts LoadFailedUpdater.
 */
package app.ui.handlers;

import android.util.Log;

public final class OrderHallLoader implements Runnable {
    public final OrderFragment fragment;

    public OrderHallLoader(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String resp = ApiClient.get("/orders/hall/");
            ApiResponse result = new ApiResponse(resp);
            try {
                String techResp = ApiClient.get("/technology/");
                org.json.JSONObject techJson = new org.json.JSONObject(techResp);
                int techCode = techJson.optInt("code", -1);
                techJson.optString("message", "");
                String techData = null;
                if (techJson.has("data") && !techJson.isNull("data")) {
                    techData = techJson.get("data").toString();
                }
                // The set is cleared once the technology response has parsed, so a non-200 code or
                // empty data leaves no codes unlocked rather than stale ones.
                fragment.unlockedTechIds.clear();
                if (techCode == 200 && techData != null && !techData.isEmpty()) {
                    org.json.JSONArray techArr = new org.json.JSONArray(techData);
                    for (int i = 0; i < techArr.length(); i++) {
                        org.json.JSONObject item = techArr.getJSONObject(i);
                        if ("COMPLETED".equals(item.optString("status", ""))) {
                            fragment.unlockedTechIds.add(item.optString("techCode", ""));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            fragment.mainHandler.post(new OrderListUpdater(fragment, result));
        } catch (Exception e) {
            Log.e("OrderFragment", "load error", e);
            fragment.mainHandler.post(new LoadFailedUpdater(fragment));
        }
    }
}
