/*
 * Counts, in the background, the current production records whose productGroup equals the
 * activity's productGroup. A successful response with data and three or more matches posts
 * FlexibleLineLimitToast and stops. In every other non-throwing case, including a non-200 code or
 * empty data, it posts ProductionLineLoadRunnable with the product name and payload. Any exception
 * posts ProductionLineNetworkErrorToast.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONObject;

public final class ProductionRecordCheckTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final String productName;
    public final JSONObject payload;

    public ProductionRecordCheckTask(ProductionLineDetailActivity activity, String productName, JSONObject payload) {
        this.activity = activity;
        this.productName = productName;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            String resp = ApiClient.get("/production-record/current");
            org.json.JSONObject json = new org.json.JSONObject(resp);
            int code = json.optInt("code", -1);
            json.optString("message", "");
            String dataStr = null;
            if (json.has("data") && !json.isNull("data")) {
                dataStr = json.get("data").toString();
            }
            boolean success = code == 200;
            boolean hasData = dataStr != null && !dataStr.isEmpty();

            if (success && hasData) {
                org.json.JSONArray records = new org.json.JSONArray(dataStr);
                int sameTypeCount = 0;
                for (int i = 0; i < records.length(); i++) {
                    // String.valueOf turns a missing productGroup into the text "null", so such
                    // records match only if activity.productGroup is that same string.
                    if (String.valueOf(records.getJSONObject(i).opt("productGroup")).equals(activity.productGroup)) {
                        sameTypeCount++;
                    }
                }
                // Example: records with groups A, A, B, A and activity group A count 3, which hits
                // the limit; with only two matches, loading goes ahead.
                if (sameTypeCount >= 3) {
                    activity.mainHandler.post(new FlexibleLineLimitToast(activity));
                    return;
                }
            }

            activity.mainHandler.post(new ProductionLineLoadRunnable(activity, productName, payload));
        } catch (Exception e) {
            activity.mainHandler.post(new ProductionLineNetworkErrorToast(activity));
        }
    }
}
