/*
 * Runs on the main thread after the completed production records arrive. It keeps the records
 * whose productGroup matches the activity's, then shows them or falls back to loading the current
 * record.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Main-thread step after the completed records load: this line's finished records are shown with
 * their receive control; without any, the current record is loaded instead.
 */
public final class FilterProductionLinesTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public FilterProductionLinesTask(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        JSONArray finished = new JSONArray();
        // A failed call or no data leaves the list empty. A parse error keeps any matches found
        // before it.
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray records = new JSONArray(response.data);
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    // The record's value is compared as text, so a missing productGroup becomes
                    // the string "null".
                    if (String.valueOf(record.opt("productGroup")).equals(activity.productGroup)) {
                        finished.put(record);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (finished.length() > 0) {
            activity.showProductProgressList(finished);
        } else {
            activity.loadCurrentRecord();
        }
    }
}
