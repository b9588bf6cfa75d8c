/*
 * Logs at error level and then calls showGuidePart2IfNeeded on the EmployeeGuideListener's
 * activity. The activity is read from the listener when run executes, not at construction.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EmployeeActivity;

public final class GuideSkipRunnable implements Runnable {
    public final EmployeeGuideListener listener;

    @Override
    public final void run() {
        Log.e("EmployeeActivity", "onSkip: calling showGuidePart2()");
        EmployeeActivity activity = this.listener.activity;
        activity.showGuidePart2IfNeeded();
    }

    public GuideSkipRunnable(EmployeeGuideListener listener) {
        this.listener = listener;
    }
}
