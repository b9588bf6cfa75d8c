package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Checks the running records for the group before starting production; must run off the UI thread
 * since it calls the network.
 */
public final class ProductionCheckTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final long recordId;
    public final String productGroup;
    public final double unitPrice;
    public final int quantity;
    public final double duration;
    public final double grossIncome;

    public ProductionCheckTask(ProductionLineDetailActivity activity, long recordId, String productGroup, double unitPrice, int quantity, double duration, double gross) {
        this.activity = activity;
        this.recordId = recordId;
        this.productGroup = productGroup;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.duration = duration;
        this.grossIncome = gross;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;
        String group = productGroup;
        double price = unitPrice;
        int qty = quantity;
        double dur = duration;
        double gross = grossIncome;

        try {
            String resp = ApiClient.get("/production-record/current");
            org.json.JSONObject obj = new org.json.JSONObject(resp);
            int code = obj.optInt("code", -1);
            // The message is read but not used.
            obj.optString("message", "");
            String dataStr = null;
            if (obj.has("data") && !obj.isNull("data")) {
                dataStr = obj.get("data").toString();
            }

            // A non-200 code or an empty data field skips the limit check, so production still
            // starts.
            boolean ok = (code == 200) && (dataStr != null && !dataStr.isEmpty());
            if (ok) {
                org.json.JSONArray arr = new org.json.JSONArray(dataStr);
                int cnt = 0;
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject o = arr.getJSONObject(i);
                    // Compares against the activity's current productGroup, not the group captured
                    // in this task; opt of a missing key yields "null".
                    if (String.valueOf(o.opt("productGroup")).equals(self.productGroup)) {
                        cnt++;
                    }
                }
                // at most three running records per product group
                if (cnt >= 3) {
                    self.mainHandler.post(new FlexibleLineLimitToastRunnable(self));
                    return;
                }
            }

            self.startProduction(group, price, qty, dur, gross);
        } catch (Exception e) {
            self.mainHandler.post(new ProductionCheckErrorToast(self));
        }
    }
}
