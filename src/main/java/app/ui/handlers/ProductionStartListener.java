package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * Confirm handler for starting production. It validates the quantity, derives the hourly output
 * and the estimated hours, then starts the run directly or checks limits first.
 */
public final class ProductionStartListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final EditText quantityInput;
    public final int quantityPerBatch;
    public final double batchMinutes;
    public final Dialog dialog;
    public final String productName;
    public final double qualityRate;

    public ProductionStartListener(ProductionLineDetailActivity activity, EditText quantityInput,
            int quantityPerBatch, double batchMinutes, Dialog dialog, String productName, double qualityRate) {
        this.activity = activity;
        this.quantityInput = quantityInput;
        this.quantityPerBatch = quantityPerBatch;
        this.batchMinutes = batchMinutes;
        this.dialog = dialog;
        this.productName = productName;
        this.qualityRate = qualityRate;
    }

    @Override
    public void onClick(View v) {
        int count;
        try {
            // Empty or non-numeric input parses as 0 and is rejected below.
            count = Integer.parseInt(quantityInput.getText().toString());
        } catch (Exception e) {
            count = 0;
        }
        if (count <= 0) {
            Toast.makeText(activity, "请设置生产数量", Toast.LENGTH_SHORT).show();
            return;
        }
        double quantityPerHour = 0;
        // A zero or negative batch size or batch time leaves both derived values at 0 and avoids
        // division by zero.
        if (quantityPerBatch > 0 && batchMinutes > 0) {
            // For example, 30 per batch, 2 minutes a batch: 30 / 2 * 60 = 900 an hour.
            quantityPerHour = quantityPerBatch / batchMinutes * 60.0;
        }
        double estimatedHours = 0;
        if (quantityPerBatch > 0 && batchMinutes > 0) {
            // For example, count 120, 30 per batch, 2 minutes a batch: 120 / 30 * 2 / 60 ≈ 0.133.
            estimatedHours = (double) count / quantityPerBatch * batchMinutes / 60.0;
        }
        dialog.dismiss();
        long playerId = UserSession.getInstance().playerId;

        // Flexible lines first check the running record limit on a background thread, while other
        // layouts start at once.
        if ("FLEXIBLE".equalsIgnoreCase(activity.layoutType)) {
            AppExecutors.backgroundExecutor().execute(new ProductionCheckTask(activity, playerId, productName, quantityPerHour, count, qualityRate, estimatedHours));
        } else {
            activity.startProduction(productName, quantityPerHour, count, qualityRate, estimatedHours);
        }
    }
}
