/*
 * Reports the outcome of a cancel-dispatch request: success shows a confirmation toast and reloads
 * the production line detail, and failure shows the server's message or a fixed failure text.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class CancelDispatchResultTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public CancelDispatchResultTask(ProductionLineDetailActivity productionLineDetailActivity, ApiResponse apiResponse) {
        this.activity = productionLineDetailActivity;
        this.response = apiResponse;
    }

    @Override
    public final void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, "取消派遣成功", Toast.LENGTH_SHORT).show();
            activity.loadLineDetail();
        } else {
            String message = response.message;
            // A null message falls back to the fixed failure text, but an empty message is shown
            // as it is.
            Toast.makeText(activity, message == null ? "取消派遣失败" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
