/*
 * Runs on a worker thread, fetching /employee/{playerId}/active and posting either
 * EmployeeListLoadTask with the parsed reply or ShowEmployeeEmptyStateRunnable to the activity's
 * main handler.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Requests the player's active employees; success reloads the list and failure refreshes the
 * screen.
 */
public final class LoadActiveEmployeesTask implements Runnable {
    public final EmployeeActivity activity;
    public final long playerId;

    public LoadActiveEmployeesTask(EmployeeActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        try {
            String resp = ApiClient.get("/employee/" + playerId + "/active");
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new EmployeeListLoadTask(activity, response));
        } catch (Exception e) {
            // Network and parse failures are not told apart here; both lead to the same
            // empty-state runnable.
            activity.mainHandler.post(new ShowEmployeeEmptyStateRunnable(activity));
        }
    }
}
