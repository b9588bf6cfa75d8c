/*
 * Passes a product's name and data to the background executor, where orders for that product are
 * loaded for the line detail screen.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

import org.json.JSONObject;

public final class ProductionLineLoadRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final JSONObject data;
    public final String name;

    public ProductionLineLoadRunnable(ProductionLineDetailActivity productionLineDetailActivity, String str, JSONObject jSONObject) {
        this.activity = productionLineDetailActivity;
        this.name = str;
        this.data = jSONObject;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity productionLineDetailActivity = this.activity;
        String str = this.name;
        JSONObject jSONObject = this.data;
        // This only schedules the load. The runnable does no network work itself, so it returns at
        // once even when run on the UI thread.
        AppExecutors.backgroundExecutor().execute(new LoadOrdersByProductTask(productionLineDetailActivity, str, jSONObject));
    }
}
