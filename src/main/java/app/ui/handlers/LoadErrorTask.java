/*
 * Main-thread callback that shows the fragment's empty contract state, with a load-failure prefix
 * before the exception message; a null message appears as null.
 */
package app.ui.handlers;

/** 加载错误回调 */
public final class LoadErrorTask implements Runnable {
    public final TradeFragment host; public final Exception error;
    public LoadErrorTask(TradeFragment host, Exception error) { this.host = host; this.error = error; }
    @Override public void run() {
        host.showContractEmpty("加载失败：" + error.getMessage());
    }
}
