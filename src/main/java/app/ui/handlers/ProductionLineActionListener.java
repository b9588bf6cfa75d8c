package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * Click handler that collects a production line's output on a background thread.
 */
public final class ProductionLineActionListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final long lineId;

    public ProductionLineActionListener(ProductionLineDetailActivity activity, long lineId) {
        this.activity = activity;
        this.lineId = lineId;
    }

    @Override
    public void onClick(View v) {
        ProductionLineDetailActivity activity = this.activity;
        long lineId = this.lineId;
        long playerId = UserSession.getInstance().playerId;
        AppExecutors.backgroundExecutor().execute(new ProductionReceiveTask(activity, lineId));
    }
}
