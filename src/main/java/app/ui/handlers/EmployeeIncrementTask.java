package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Retries the part-2 guide with the attempt number raised by one, so the caller can cap retries by
 * comparing the attempt count.
 */
public final class EmployeeIncrementTask implements Runnable {
    public final EmployeeActivity activity;
    public final SharedPreferences preferences;
    public final int attempt;

    public EmployeeIncrementTask(EmployeeActivity employeeActivity, SharedPreferences sharedPreferences, int attempt) {
        this.activity = employeeActivity;
        this.preferences = sharedPreferences;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // The attempt passed on is this task's attempt plus one, e.g. attempt 2 retries as attempt
        // 3.
        this.activity.tryShowPart2Guide(this.preferences, this.attempt + 1);
    }
}
