/*
 * Chooses between the production progress view and the empty-line view. Data that parses as a JSON
 * object with a non-empty productName goes to showProductProgress. Every other outcome, including
 * failure, missing data or a parse error, ends in showNoProduct.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONObject;

/**
 * 生产详情更新任务 Runnable
 */
public final class ProductionLineDetailUpdater implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse apiResponse;

    @Override
    public final void run() {
        if (apiResponse.isSuccess() && apiResponse.hasData()) {
            try {
                JSONObject task = new JSONObject(apiResponse.data);
                String productName = task.optString("productName", "");
                if (!productName.isEmpty()) {
                    activity.showProductProgress(task);
                    // The return skips the fallback, while parse errors reach it because the catch
                    // is empty.
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        activity.showNoProduct();
    }

    public ProductionLineDetailUpdater(final ProductionLineDetailActivity activity, final ApiResponse apiResponse) {
        this.activity = activity;
        this.apiResponse = apiResponse;
    }
}
