package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Runs off the main thread, fetches the player's candidate list and hands the result or
 * the failure back to the activity's main handler.
 */
public final class LoadCandidatesTask implements Runnable {
    public final EmployeeActivity activity;
    public final long playerId;

    public LoadCandidatesTask(EmployeeActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        try {
            String body = ApiClient.get("/employee/" + playerId + "/candidates");
            ApiResponse response = new ApiResponse(body);
            activity.mainHandler.post(new EmployeeStateLoader(activity, response));
        } catch (Exception e) {
            // Any failure, including a body ApiResponse cannot parse, ends in the error task, so
            // the UI never waits without an answer.
            activity.mainHandler.post(new ClearCandidatesTask(activity));
        }
    }
}
