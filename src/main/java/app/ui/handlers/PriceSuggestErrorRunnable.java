/*
 * Sets the label to the fixed price-suggestion failure text in R.color.text_gray, resolved through
 * the fragment's context. requireContext throws if the fragment is no longer attached when this
 * runs.
 */
package app.ui.handlers;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;

/**
 * Shows the price-suggestion failure text in gray.
 */
public final class PriceSuggestErrorRunnable implements Runnable {
    public final TradeFragment fragment;
    public final TextView label;

    public PriceSuggestErrorRunnable(TradeFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void run() {
        TradeFragment self = fragment;
        TextView tv = label;
        tv.setText("获取建议价格失败");
        tv.setTextColor(ContextCompat.getColor(self.requireContext(), R.color.text_gray));
    }
}
