/*
 * Runnable that asks the employee activity to show the second part of its guide if needed, logging
 * the call at error level first.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EmployeeActivity;

public final class EmployeeListRefreshTask implements Runnable {
    public final EmployeeActivity activity;

    public EmployeeListRefreshTask(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.e("EmployeeActivity", "refreshEmployeeList: calling showGuidePart2()");
        activity.showGuidePart2IfNeeded();
    }
}
