/*
 * Checks the player's current production records before starting a run on the line detail screen.
 * It fetches the records and counts those whose productGroup matches the activity's. When the
 * count reaches three, it posts a limit toast through the activity's handler; otherwise it calls
 * startProduction with the values captured at construction. Any exception, including one thrown by
 * startProduction, posts an error toast instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionCheckTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final long playerId;
    public final String productName;
    public final double quantityPerHour;
    public final int totalQuantity;
    public final double qualityRate;
    public final double estimatedHours;

    public ProductionCheckTask(ProductionLineDetailActivity activity, long playerId, String productName, double quantityPerHour, int totalQuantity, double qualityRate, double estimatedHours) {
        this.activity = activity;
        this.playerId = playerId;
        this.productName = productName;
        this.quantityPerHour = quantityPerHour;
        this.totalQuantity = totalQuantity;
        this.qualityRate = qualityRate;
        this.estimatedHours = estimatedHours;
    }

    @Override
    public void run() {
        try {
            String resp = ApiClient.get("/production-record/current");
            org.json.JSONObject obj = new org.json.JSONObject(resp);
            // A missing code reads as -1, so the count is skipped and production starts.
            int code = obj.optInt("code", -1);
            obj.optString("message", "");
            String dataStr = null;
            if (obj.has("data") && !obj.isNull("data")) {
                dataStr = obj.get("data").toString();
            }

            // The limit check runs only for code 200 with non-empty data; any other reply goes
            // straight to startProduction.
            boolean ok = (code == 200) && (dataStr != null && !dataStr.isEmpty());
            if (ok) {
                // data must parse as a JSON array; an object there throws, and the run ends in the
                // error toast.
                org.json.JSONArray arr = new org.json.JSONArray(dataStr);
                int cnt = 0;
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject o = arr.getJSONObject(i);
                    // Compares against the activity's productGroup; opt of a missing key yields
                    // "null".
                    if (String.valueOf(o.opt("productGroup")).equals(activity.productGroup)) {
                        cnt++;
                    }
                }
                // at most three running records per product group
                if (cnt >= 3) {
                    // With two matching records production starts; a third makes cnt 3, and only
                    // the toast is posted.
                    activity.mainHandler.post(new FlexibleLineLimitToastRunnable(activity));
                    return;
                }
            }

            activity.startProduction(productName, quantityPerHour, totalQuantity, qualityRate, estimatedHours);
        } catch (Exception e) {
            activity.mainHandler.post(new ProductionCheckErrorToast(activity));
        }
    }
}
