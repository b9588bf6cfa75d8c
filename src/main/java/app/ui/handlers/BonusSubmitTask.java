/*
 * Sends a bonus for one employee to the server on a worker thread, then posts either a result
 * runnable (with the parsed reply and the caller's callback) or a network-error toast to the
 * activity's main handler.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class BonusSubmitTask implements Runnable {
    public final EmployeeActivity activity;
    public final int amount;
    public final long employeeId;
    public final EmployeeInfo callback;

    public BonusSubmitTask(EmployeeActivity activity, int amount, long employeeId, EmployeeInfo callback) {
        this.activity = activity;
        this.amount = amount;
        this.employeeId = employeeId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // The body is built by concatenation, so an amount of 500 becomes {"amount":500}; the
            // employee id goes in the path, e.g. /employee/42/bonus.
            String jsonBody = "{\"amount\":" + amount + "}";
            String resp = ApiClient.post("/employee/" + employeeId + "/bonus", jsonBody);
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new RewardResultRunnable(activity, response, callback));
        } catch (Exception e) {
            // Exceptions from the request and from parsing both land here, so either failure shows
            // the same generic error instead of a result.
            activity.mainHandler.post(new NetworkErrorToast(activity));
        }
    }
}
