/*
 * Shows the outcome of taking a product off the shelf, using the fragment's context for the toast.
 */
package app.ui.handlers;

import android.widget.Toast;

public final class ShelfDownResultTask implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse result;

    public ShelfDownResultTask(TradeFragment fragment, ApiResponse result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            Toast.makeText(fragment.getContext(), "\u4e0b\u67b6\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
            // On success, three separate loads refresh the shelf list, the shelf summary and the
            // market list.
            fragment.loadShelfProducts();
            fragment.loadShelfSummary();
            fragment.loadMarketProducts();
        } else {
            String message = result.message;
            // A null or empty server message uses a fixed failure text.
            Toast.makeText(fragment.getContext(), message == null || message.isEmpty() ? "\u4e0b\u67b6\u5931\u8d25" : message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
