/*
 * Defers one guide step on the employee activity. When run, it calls tryShowPart2Guide with the
 * same preferences and the stored count plus one; for example, a count of 2 passes 3.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

public final class IncrementPrefCounterTask implements Runnable {
    public final EmployeeActivity activity;
    public final SharedPreferences prefs;
    public final int count;

    public IncrementPrefCounterTask(EmployeeActivity activity, SharedPreferences prefs, int count) {
        this.activity = activity;
        this.prefs = prefs;
        this.count = count;
    }

    @Override
    public void run() {
        activity.tryShowPart2Guide(prefs, count + 1);
    }
}
