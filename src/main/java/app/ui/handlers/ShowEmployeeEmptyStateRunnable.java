/*
 * Makes the employee activity show its empty state by calling setEmptyVisible(true), and does
 * nothing else.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class ShowEmployeeEmptyStateRunnable implements Runnable {
    public final EmployeeActivity activity;

    public ShowEmployeeEmptyStateRunnable(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setEmptyVisible(true);
    }
}
