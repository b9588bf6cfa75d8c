/*
 * Replaces the activity's candidatesJson with a fresh empty JSONArray and then calls
 * renderCandidateList. The replacement must come first so the render reads the empty array and not
 * the old one.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

import org.json.JSONArray;

/**
 * Clears the candidate list and redraws it as empty.
 */
public final class ClearCandidatesTask implements Runnable {
    public final EmployeeActivity activity;

    @Override
    public final void run() {
        this.activity.candidatesJson = new JSONArray();
        this.activity.renderCandidateList();
    }

    public ClearCandidatesTask(EmployeeActivity activity) {
        this.activity = activity;
    }
}
