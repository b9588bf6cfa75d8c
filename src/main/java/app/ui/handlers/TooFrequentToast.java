/*
 * A shared, stateless Runnable that shows a rate-limit toast. It uses ApiClient's application
 * context, so it needs no activity.
 */
package app.ui.handlers;

import android.widget.Toast;

public final class TooFrequentToast implements Runnable {
    public static final TooFrequentToast INSTANCE = new TooFrequentToast();

    @Override
    public final void run() {
        Toast.makeText(ApiClient.appContext, "操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
