/*
 * Runnable that calls tryShowPart2Guide on the employee activity with the captured preferences and
 * 0; it keeps no other state.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

public final class DelayedApplyTask implements Runnable {
    public final EmployeeActivity activity;
    public final SharedPreferences prefs;

    @Override
    public final void run() {
        this.activity.tryShowPart2Guide(this.prefs, 0);
    }

    public DelayedApplyTask(EmployeeActivity act, SharedPreferences prefs) {
        this.activity = act;
        this.prefs = prefs;
    }
}
