/*
 * Resets the fragment's reputation score display to "0" when run. It does nothing if that TextView
 * field is null.
 */
package app.ui.handlers;

import android.widget.TextView;

/**
 * 清空声望分数显示
 */
public final class ClearTextTask implements Runnable {
    public final TradeFragment fragment;

    @Override
    public final void run() {
        // The field is read at run time, so the view current at execution is the one cleared.
        TextView reputationScore = fragment.reputationScore;
        if (reputationScore != null) {
            reputationScore.setText("0");
        }
    }

    public ClearTextTask(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
