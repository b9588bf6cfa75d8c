/*
 * Sets the order fragment's quota text to 加载失败 when run.
 */
package app.ui.handlers;

/**
 * 加载失败时更新界面
 */
public final class LoadFailedUpdater implements Runnable {
    public final OrderFragment activity;

    public LoadFailedUpdater(OrderFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.quotaInfo.setText("加载失败");
    }
}
