/*
 * Retries the part-two guide on EmployeeActivity by calling tryShowPart2Guide with the same
 * preferences and the attempt count raised by one. A task built with attempt 2 makes attempt 3,
 * and that method decides when to stop.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

public final
class EmployeeRetryTask implements Runnable {
    public final com.example.heartofindustry.EmployeeActivity activity;
    public final android.content.SharedPreferences prefs;
    public final int attempt;

    public EmployeeRetryTask(com.example.heartofindustry.EmployeeActivity activity, android.content.SharedPreferences prefs, int attempt) {
        this.activity = activity;
        this.prefs = prefs;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        activity.tryShowPart2Guide(prefs, attempt + 1);
    }
}
