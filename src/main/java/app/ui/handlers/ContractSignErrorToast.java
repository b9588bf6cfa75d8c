/*
 * Shows a short toast in the fragment's context, made of a fixed prefix followed by the
 * exception's message. A null message is appended as the text "null" by StringBuilder.
 */
package app.ui.handlers;

import android.widget.Toast;

public final class ContractSignErrorToast implements Runnable {
    public final TradeFragment fragment;
    public final Exception error;

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getContext(),
                new StringBuilder("\u7b7e\u7f72\u5931\u8d25\uff1a").append(this.error.getMessage()).toString(),
                Toast.LENGTH_SHORT).show();
    }

    public ContractSignErrorToast(TradeFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }
}
