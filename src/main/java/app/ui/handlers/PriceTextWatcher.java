package app.ui.handlers;

import android.widget.TextView;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Recomputes the estimated hours label on every edit of the price field, using the fixed index and
 * rate captured when it was built.
 */
public class PriceTextWatcher implements android.text.TextWatcher {
    public final ProductionLineDetailActivity activity;
    public final double rate;
    public final int index;
    public final TextView resultView;

    @Override // android.text.TextWatcher
    public void afterTextChanged(android.text.Editable editable) {
        TextView textView = this.resultView;
        ProductionLineDetailActivity activity = this.activity;
        String obj = editable.toString();
        int i = this.index;
        double d = this.rate;
        // Receives the raw text, which may be empty or non-numeric. Handling it is left to
        // estimateHours.
        textView.setText(activity.estimateHours(obj, i, d));
    }

    public PriceTextWatcher(ProductionLineDetailActivity productionLineDetailActivity, TextView textView, int i, double d) {
        this.activity = productionLineDetailActivity;
        this.resultView = textView;
        this.index = i;
        this.rate = d;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
    }
}
