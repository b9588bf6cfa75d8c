package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.core.concurrent.AppExecutors;

/**
 * Confirm handler for starting production. It validates the quantity, derives timing and
 * maintenance figures, then starts the run directly or checks limits first.
 */
public final class ProductionStartListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final EditText quantityInput;
    public final int cycleSeconds;
    public final double rate;
    public final Dialog dialog;
    public final String lineCode;
    public final double unitCost;

    public ProductionStartListener(ProductionLineDetailActivity activity, EditText quantityInput,
            int cycleSeconds, double rate, Dialog dialog, String lineCode, double unitCost) {
        this.activity = activity;
        this.quantityInput = quantityInput;
        this.cycleSeconds = cycleSeconds;
        this.rate = rate;
        this.dialog = dialog;
        this.lineCode = lineCode;
        this.unitCost = unitCost;
    }

    @Override
    public void onClick(View v) {
        ProductionLineDetailActivity activity = this.activity;
        EditText quantityInput = this.quantityInput;
        int cycleSeconds = this.cycleSeconds;
        double rate = this.rate;
        Dialog dialog = this.dialog;
        String lineCode = this.lineCode;
        double unitCost = this.unitCost;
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
        double singleMinutes = 0;
        // A zero or negative cycle or rate leaves both derived values at 0 and avoids division by
        // zero.
        if (cycleSeconds > 0 && rate > 0) {
            // For example, 30 s and rate 2 give 30 / 2 * 60 = 900.
            singleMinutes = cycleSeconds / rate * 60.0;
        }
        double estimatedMaint = 0;
        if (cycleSeconds > 0 && rate > 0) {
            // For example, count 120, 30 s and rate 2 give 120 / 30 * 2 / 60 ≈ 0.133.
            estimatedMaint = (double) count / cycleSeconds * rate / 60.0;
        }
        dialog.dismiss();
        long playerId = UserSession.getInstance().playerId;

        // Flexible lines first check the running record limit on a background thread, while other
        // layouts start at once.
        if ("FLEXIBLE".equalsIgnoreCase(activity.layoutType)) {
            AppExecutors.backgroundExecutor().execute(new ProductionCheckTask(activity, playerId, lineCode, singleMinutes, count, unitCost, estimatedMaint));
        } else {
            activity.startProduction(lineCode, singleMinutes, count, unitCost, estimatedMaint);
        }
    }
}
