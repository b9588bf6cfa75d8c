/*
 * Shows a line's production progress from a reply's array. A non-empty array marks production
 * active, refreshes the assign button, and lists the progress entries. A failed reply, a reply
 * without data, an empty array, or a parse error shows the no-product view.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;

public final class ProductionLineDataHandler implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    @Override
    public final void run() {
        if (!this.response.isSuccess() || !this.response.hasData()) {
            activity.showNoProduct();
            return;
        }
        try {
            JSONArray arr = new JSONArray(this.response.data);
            if (arr.length() > 0) {
                // The flag is set before updateAssignButton is called, so that method sees the new
                // value.
                activity.productionActive = true;
                activity.updateAssignButton();
                activity.showProductProgressList(arr);
            } else {
                activity.showNoProduct();
            }
        } catch (Exception e) {
            activity.showNoProduct();
        }
    }

    public ProductionLineDataHandler(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }
}
