/*
 * Runnable that toasts a purchase-failure prefix followed by the stored exception's message, using
 * the fragment's context.
 */
package app.ui.handlers;

public final class PurchaseFailedToastTask implements Runnable {
    public final TradeFragment fragment;
    public final Exception exception;

    public PurchaseFailedToastTask(TradeFragment tradeFragment, Exception exc) {
        this.fragment = tradeFragment;
        this.exception = exc;
    }

    @Override
    public void run() {
        // StringBuilder appends a null message as the text null.
        android.widget.Toast.makeText(this.fragment.getContext(), new StringBuilder("购买失败: ").append(this.exception.getMessage()).toString(), android.widget.Toast.LENGTH_SHORT).show();
    }
}
