/*
 * Recruits an employee to a line by sending a POST with an empty JSON body off the UI thread. It
 * then posts a HireEmployeeTask with the response, the name and the line id to the main handler,
 * or a network error toast if the call throws.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

public final class RecruitEmployeeTask implements Runnable {
    public final EmployeeActivity activity;
    public final long employeeId;
    public final long lineId;
    public final String employeeName;

    public RecruitEmployeeTask(EmployeeActivity activity, long employeeId, long lineId, String employeeName) {
        this.activity = activity;
        this.employeeId = employeeId;
        this.lineId = lineId;
        this.employeeName = employeeName;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.post("/employee/" + employeeId + "/recruit/" + lineId, "{}");
            ApiResponse result = new ApiResponse(response);
            activity.mainHandler.post(new HireEmployeeTask(activity, result, employeeName, lineId));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeNetworkErrorToast(activity));
        }
    }
}
