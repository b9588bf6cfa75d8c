/*
 * Main-thread task that appends a stock-loading failure message to the given container through the
 * trade fragment's addMessageView.
 */
package app.ui.handlers;

import android.widget.LinearLayout;

/**
 * 加载库存错误提示任务Runnable
 */
public final class StockLoadErrorTask implements Runnable {
    public final TradeFragment fragment;
    public final LinearLayout container;

    public StockLoadErrorTask(TradeFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void run() {
        fragment.addMessageView(container, "加载库存信息失败");
    }
}
