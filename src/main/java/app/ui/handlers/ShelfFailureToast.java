/*
 * Shows a short toast in the fragment's context with a fixed prefix and the exception's message
 * appended; a null message appears as "null".
 */
package app.ui.handlers;

import android.widget.Toast;

public final class ShelfFailureToast implements Runnable {
    public final TradeFragment fragment;
    public final Exception error;

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getContext(),
                new StringBuilder("\u4e0a\u67b6\u5931\u8d25: ").append(this.error.getMessage()).toString(),
                Toast.LENGTH_SHORT).show();
    }

    public ShelfFailureToast(TradeFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }
}
