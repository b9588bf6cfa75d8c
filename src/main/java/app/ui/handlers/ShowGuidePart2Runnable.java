package app.ui.handlers;

import android.util.Log;

/**
 * Logs and shows the second part of the employee guide on the host activity.
 */
public final class ShowGuidePart2Runnable implements Runnable {

    public final EmployeeGuideListener owner;

    public ShowGuidePart2Runnable(EmployeeGuideListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EmployeeGuideListener self = owner;
        Log.e("EmployeeActivity", "onComplete: calling showGuidePart2()");
        // The activity decides whether part two still needs showing.
        self.activity.showGuidePart2IfNeeded();
    }
}
