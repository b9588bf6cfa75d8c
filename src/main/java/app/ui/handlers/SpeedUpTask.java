/*
 * Background job that asks the server to speed up production for the activity's product group. It
 * posts the reply as a ProductionSpeedUpTask, or a NetworkFailureToastTask on any exception.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONObject;

public final class SpeedUpTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    public SpeedUpTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;

        try {
            // JSONObject.quote escapes and wraps the value; for example, group A gives
            // {"productGroup":"A"}. String.valueOf turns a null group into the text null.
            String body = "{\"productGroup\":" + JSONObject.quote(String.valueOf(self.productGroup)) + "}";
            String resp = ApiClient.post("/player/speedUp", body);
            ApiResponse r = new ApiResponse(resp);
            self.mainHandler.post(new ProductionSpeedUpTask(self, r));
        } catch (Exception e) {
            self.mainHandler.post(new NetworkFailureToastTask(self));
        }
    }
}
