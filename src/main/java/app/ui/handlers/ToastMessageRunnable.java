/*
 * Shows the message fixed at construction as a short toast on the tech tree activity each time it
 * runs.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final class ToastMessageRunnable implements Runnable {
    public final TechTreeActivity activity;
    public final String message;

    public ToastMessageRunnable(TechTreeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
