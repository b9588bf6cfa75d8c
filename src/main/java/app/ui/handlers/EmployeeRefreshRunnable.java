package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Runs on the main thread and switches the employee screen to its empty state.
 */
public final class EmployeeRefreshRunnable implements Runnable {
    public final EmployeeActivity activity;

    public EmployeeRefreshRunnable(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setEmptyVisible(true);
    }
}
