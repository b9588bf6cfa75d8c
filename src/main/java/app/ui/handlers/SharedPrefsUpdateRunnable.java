/*
 * Moves the employee guide forward by calling tryShowPart2Guide with the same preferences and the
 * stored step plus one. For example, a runnable built with 2 asks for step 3.
 */
package app.ui.handlers;

import android.content.SharedPreferences;

import com.example.heartofindustry.EmployeeActivity;

/**
 * 继续尝试显示下一段引导
 */
public final class SharedPrefsUpdateRunnable implements Runnable {
    public final EmployeeActivity activity;
    public final SharedPreferences prefs;
    public final int guideStep;

    public SharedPrefsUpdateRunnable(EmployeeActivity activity, SharedPreferences prefs, int guideStep) {
        this.activity = activity;
        this.prefs = prefs;
        this.guideStep = guideStep;
    }

    @Override
    public final void run() {
        activity.tryShowPart2Guide(prefs, guideStep + 1);
    }
}
