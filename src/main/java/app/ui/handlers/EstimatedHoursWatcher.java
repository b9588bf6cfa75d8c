package app.ui.handlers;

import android.widget.TextView;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Recomputes the estimated hours label on every edit of the quantity field, using the batch size
 * and batch minutes captured when it was built.
 */
public class EstimatedHoursWatcher implements android.text.TextWatcher {
    public final ProductionLineDetailActivity activity;
    /**
     * The batch size and batch minutes are fixed when the watcher is built. A changed batch needs
     * a new watcher.
     */
    public final double batchMinutes;
    public final int quantityPerBatch;
    public final TextView resultView;

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        // Receives the raw text, which may be empty or non-numeric. Handling it is left to
        // estimateHours.
        resultView.setText(activity.estimateHours(editable.toString(), quantityPerBatch, batchMinutes));
    }

    public EstimatedHoursWatcher(ProductionLineDetailActivity activity, TextView resultView, int quantityPerBatch, double batchMinutes) {
        this.activity = activity;
        this.resultView = resultView;
        this.quantityPerBatch = quantityPerBatch;
        this.batchMinutes = batchMinutes;
    }

    /**
     * Only afterTextChanged does work, so the label is recomputed once per edit, from the final
     * text.
     */
    @Override
    public void beforeTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
    }
}
