/*
 * Background task that posts a promote request for one employee with an empty JSON body. It hands
 * the reply, together with the caller's EmployeeInfo, to EmployeeLevelUpRunnable on the main
 * handler. Any exception during the request or while wrapping the reply posts a network-error
 * toast instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class PromoteEmployeeRunnable implements Runnable {

    public final EmployeeActivity activity;
    public final long employeeId;
    public final EmployeeInfo callback;

    public PromoteEmployeeRunnable(EmployeeActivity activity, long employeeId,
                            EmployeeInfo callback) {
        this.activity = activity;
        this.employeeId = employeeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.post("/employee/" + employeeId + "/promote", "{}");
            ApiResponse apiResponse = new ApiResponse(response);
            activity.mainHandler.post(new EmployeeLevelUpRunnable(activity, apiResponse, callback));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeNetworkErrorToast(activity));
        }
    }
}
