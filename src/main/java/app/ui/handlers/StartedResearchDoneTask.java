/*
 * Reports a finished research on TechTreeActivity: it toasts the tech's name, then reloads tech
 * points and research progress so both reflect the completed research.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final
class StartedResearchDoneTask implements Runnable {
    public final com.example.heartofindustry.TechTreeActivity activity;
    public final TechInfo result;

    public StartedResearchDoneTask(com.example.heartofindustry.TechTreeActivity activity, TechInfo result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(activity, result.techName + " 研究完成!", Toast.LENGTH_SHORT).show();
        activity.loadTechPoints();
        activity.loadProgress();
    }
}
