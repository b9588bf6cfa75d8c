/*
 * Shows or hides the production home banner for finished tasks awaiting storage, based on the
 * length of the JSON array in the response data. A failed response, missing data, a parse error or
 * a zero count all hide it. Each branch checks the view field for null first.
 */
package app.ui.handlers;

import android.view.View;

import org.json.JSONArray;

/**
 * 待入库数量更新Runnable
 */
public final class PendingStorageUpdater implements Runnable {
    public final ProductionHomeFragment fragment;
    public final ApiResponse apiResponse;

    @Override
    public final void run() {
        if (!apiResponse.isSuccess() || !apiResponse.hasData()) {
            if (fragment.completedCountView != null) {
                fragment.completedCountView.setVisibility(View.GONE);
            }
            return;
        }
        try {
            JSONArray arr = new JSONArray(apiResponse.data);
            int count = arr.length();
            // Example: two items set the text to "已完成 2 个生产任务，待入库" and make the banner visible.
            // Zero items take the else branch and hide it.
            if (count > 0 && fragment.completedCountView != null) {
                fragment.completedCountView.setText("已完成 " + count + " 个生产任务，待入库");
                fragment.completedCountView.setVisibility(View.VISIBLE);
            } else if (fragment.completedCountView != null) {
                fragment.completedCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (fragment.completedCountView != null) {
                fragment.completedCountView.setVisibility(View.GONE);
            }
        }
    }

    public PendingStorageUpdater(final ProductionHomeFragment productionHomeFragment, final ApiResponse apiResponse) {
        this.fragment = productionHomeFragment;
        this.apiResponse = apiResponse;
    }
}
