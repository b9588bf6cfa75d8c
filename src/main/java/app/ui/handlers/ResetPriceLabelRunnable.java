package app.ui.handlers;

import android.widget.TextView;

/**
 * Resets the on-sale count label to zero when it exists.
 */
public final class ResetPriceLabelRunnable implements Runnable {
    public final TradeFragment fragment;

    public ResetPriceLabelRunnable(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TradeFragment self = fragment;
        // The label may be null, so the reset is skipped rather than failing.
        TextView tv = self.shelfOnSaleCount;
        if (tv != null) {
            tv.setText("0");
        }
    }
}
