/*
 * Resets the order screen to its empty view without fetching anything: the title shows zero orders
 * and the empty state is displayed.
 */
package app.ui.handlers;

import com.example.heartofindustry.OrderActivity;

/**
 * 刷新订单列表Runnable
 */
public final class OrderRefreshTask implements Runnable {
    public final OrderActivity activity;

    public OrderRefreshTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleView.setText("我的订单 · 共0单");
        activity.showEmptyState();
    }
}
