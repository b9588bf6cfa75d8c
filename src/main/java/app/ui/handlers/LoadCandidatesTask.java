package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Runs off the main thread, fetches the candidate list for one employee and hands the result or
 * the failure back to the activity's main handler.
 */
public final class LoadCandidatesTask implements Runnable {
    public final EmployeeActivity activity;
    public final long employeeId;

    public LoadCandidatesTask(EmployeeActivity activity, long employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public final void run() {
        EmployeeActivity activity = this.activity;
        long employeeId = this.employeeId;
        try {
            String body = ApiClient.get("/employee/" + employeeId + "/candidates");
            ApiResponse response = new ApiResponse(body);
            activity.mainHandler.post(new EmployeeStateLoader(activity, response));
        } catch (Exception e) {
            // Any failure, including a body ApiResponse cannot parse, ends in the error task, so
            // the UI never waits without an answer.
            activity.mainHandler.post(new ClearCandidatesTask(activity));
        }
    }
}
