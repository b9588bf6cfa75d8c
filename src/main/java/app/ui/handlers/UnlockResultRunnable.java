/*
 * Turns one unlock response into feedback on screen. On success it shows a toast and calls
 * loadLineDetail, so the line is fetched again. On failure it shows the server's message, or fixed
 * failure text when that message is missing.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Main-thread handler for a slot unlock response: reloads the line on success.
 */
public final class UnlockResultRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public UnlockResultRunnable(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
            activity.loadLineDetail();
            // The return keeps the failure toast from also showing after a success.
            return;
        }
        String msg = response.message;
        // A null message and an empty message both fall back to the fixed failure text.
        Toast.makeText(activity, msg == null || msg.isEmpty() ? "解锁失败" : msg, Toast.LENGTH_SHORT).show();
    }
}
