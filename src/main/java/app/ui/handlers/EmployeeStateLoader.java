/*
 * Runnable that parses an ApiResponse into the activity's candidatesJson array and then calls
 * renderCandidateList. A failed response, missing data or a parse error each leave an empty array,
 * so the render step never sees a stale list.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

import org.json.JSONArray;

public final class EmployeeStateLoader 
        implements java.lang.Runnable {

    public final EmployeeActivity activity;
    public final ApiResponse result;

    public EmployeeStateLoader(EmployeeActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.isSuccess() && result.hasData()) {
            try {
                activity.candidatesJson = new JSONArray(result.data);
            } catch (Exception e) {
                activity.candidatesJson = new JSONArray();
            }
        } else {
            activity.candidatesJson = new JSONArray();
        }
        activity.renderCandidateList();
    }
}
