/*
 * Carries a SharedPreferences and a step number, and when run calls
 * EmployeeActivity.tryShowPart2Guide with step + 1. Nothing is written to the preferences here;
 * they are only passed along.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Hands the preferences and the next guide step to EmployeeActivity.
 */
public final class SaveGuideStepRunnable implements Runnable {

    public final EmployeeActivity activity;
    public final SharedPreferences prefs;
    public final int step;

    public SaveGuideStepRunnable(EmployeeActivity activity, SharedPreferences prefs, int step) {
        this.activity = activity;
        this.prefs = prefs;
        this.step = step;
    }

    @Override
    public void run() {
        EmployeeActivity a = activity;
        SharedPreferences p = prefs;
        int nextStep = step;
        // The increment happens here, so a task built with step 2 asks for step 3.
        a.tryShowPart2Guide(p, nextStep + 1);
    }
}
