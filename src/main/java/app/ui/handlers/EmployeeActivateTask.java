package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Requests an employee's active endpoint; success reloads the list and failure refreshes the
 * screen.
 */
public final class EmployeeActivateTask implements Runnable {
    public final EmployeeActivity activity;
    public final long employeeId;

    public EmployeeActivateTask(EmployeeActivity activity, long employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public final void run() {
        EmployeeActivity activity = this.activity;
        long employeeId = this.employeeId;
        activity.getClass();
        try {
            // Uses GET even though it changes state on the server.
            String resp = ApiClient.get("/employee/" + employeeId + "/active");
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new EmployeeListLoadTask(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeRefreshRunnable(activity));
        }
    }
}
