/*
 * Runnable that applies an ApiResponse to an InventoryActivity: on success with data it parses the
 * data as a JSON array into inventory, then updates the summary and refreshes the list. Every
 * other case ends in showEmptyState.
 */
package app.ui.handlers;

import com.example.heartofindustry.InventoryActivity;

import org.json.JSONArray;

public final class InventoryLoader implements Runnable {
    public final InventoryActivity activity;
    public final ApiResponse response;

    @Override
    public final void run() {
        InventoryActivity inventoryActivity = activity;
        ApiResponse logResponse = response;
        if (logResponse.isSuccess()) {
            if (logResponse.hasData()) {
                try {
                    inventoryActivity.inventory = new JSONArray(logResponse.data);
                    inventoryActivity.updateSummary();
                    inventoryActivity.refreshInventoryList();
                    // Any exception from the parse or from either update call is swallowed, and
                    // control then falls through to showEmptyState.
                    return;
                } catch (Exception e) {
                }
            }
        }
        inventoryActivity.showEmptyState();
    }

    public InventoryLoader(InventoryActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }
}
