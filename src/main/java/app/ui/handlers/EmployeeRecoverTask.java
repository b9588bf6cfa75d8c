package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * 补充体力 (Recover) 网络请求 Runnable
 */
public final class EmployeeRecoverTask implements Runnable {
    public final EmployeeActivity activity;
    public final long employeeId;

    public EmployeeRecoverTask(EmployeeActivity activity, long employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public void run() {
        try {
            String responseBody = ApiClient.post(
                "/employee/" + employeeId + "/recover", "{}");
            ApiResponse response = new ApiResponse(responseBody);
            // The recover response is handled by TeamBuildResultRunnable.
            activity.mainHandler.post(new TeamBuildResultRunnable(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeNetworkErrorToast(activity));
        }
    }
}
