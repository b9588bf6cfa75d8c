/*
 * Handles the result of a production speed-up request on the UI thread. On success it shows a
 * fixed toast, reloads the production status and queues a ProductionLineLoadTask on the background
 * executor. On failure it shows the server's message, or a fixed fallback when that message is
 * null or empty.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionSpeedUpTask 
        implements java.lang.Runnable {

    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public ProductionSpeedUpTask(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, "\u751f\u4ea7\u52a0\u901f\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
            activity.loadProductionStatus();
            AppExecutors.backgroundExecutor().execute(new ProductionLineLoadTask(activity));
        } else {
            String message = response.message;
            Toast.makeText(activity, message == null || message.isEmpty() ? "\u52a0\u901f\u5931\u8d25" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
