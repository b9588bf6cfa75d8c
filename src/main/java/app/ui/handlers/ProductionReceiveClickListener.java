package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * Click handler that receives one finished production record into stock on a background thread.
 */
public final class ProductionReceiveClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final long recordId;

    public ProductionReceiveClickListener(ProductionLineDetailActivity activity, long recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void onClick(View v) {
        // Each click queues its own receive task, and nothing here blocks a second click while one
        // is still running.
        AppExecutors.backgroundExecutor().execute(new ProductionReceiveTask(activity, recordId));
    }
}
