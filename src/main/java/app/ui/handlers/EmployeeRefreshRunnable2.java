package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

import org.json.JSONArray;

/**
 * Clears the candidate list and redraws it as empty.
 */
public final class EmployeeRefreshRunnable2 implements Runnable {
    public final EmployeeActivity activity;

    @Override
    public final void run() {
        this.activity.candidatesJson = new JSONArray();
        this.activity.renderCandidateList();
    }

    public EmployeeRefreshRunnable2(EmployeeActivity activity) {
        this.activity = activity;
    }
}
