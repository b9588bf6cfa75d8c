/*
 * Shows a short toast on the trade fragment's context, joining a fixed prefix with the message of
 * the exception from a failed reject. A null message is appended by StringBuilder as the text
 * "null".
 */
package app.ui.handlers;

import android.widget.Toast;

public final class RejectFailureToastTask implements Runnable {
    public final TradeFragment fragment;
    public final Exception exception;
    public RejectFailureToastTask(TradeFragment fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = fragment;
        Exception e = exception;
        Toast.makeText(tradeFragment.getContext(), new StringBuilder("\u62D2\u7EDD\u5931\u8D25\uFF1A").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
