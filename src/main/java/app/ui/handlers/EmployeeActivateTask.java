package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Requests an employee's active endpoint; success reloads the list and failure refreshes the
 * screen.
 */
public final class EmployeeActivateTask implements Runnable {
    public final EmployeeActivity activity;
    public final long playerId;

    public EmployeeActivateTask(EmployeeActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        EmployeeActivity activity = this.activity;
        activity.getClass();
        try {
            // Uses GET even though it changes state on the server.
            String resp = ApiClient.get("/employee/" + playerId + "/active");
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new EmployeeListLoadTask(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeRefreshRunnable(activity));
        }
    }
}
