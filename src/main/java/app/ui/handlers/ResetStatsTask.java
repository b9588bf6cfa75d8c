/*
 * Sets the trade fragment's sold-count and revenue text views to zero values, skipping either one
 * that is still null.
 */
package app.ui.handlers;

public final class ResetStatsTask implements Runnable {
    public final TradeFragment fragment;

    public ResetStatsTask(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void run() {
        if (this.fragment.shelfSoldCount != null) {
            this.fragment.shelfSoldCount.setText("0");
        }
        if (this.fragment.shelfRevenue != null) {
            this.fragment.shelfRevenue.setText("＄0");
        }
    }
}
