/*
 * Background request that recovers an employee's energy. It posts an empty JSON body to the
 * employee's recover endpoint, then passes the parsed response to TeamBuildResultRunnable on the
 * activity's main handler.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

/**
 * 补充体力 (Recover) 网络请求 Runnable
 */
public final class EmployeeRecoverTask implements Runnable {
    public final EmployeeActivity activity;
    public final long playerId;

    public EmployeeRecoverTask(EmployeeActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            // The path embeds playerId directly; for example, id 42 gives /employee/42/recover.
            String responseBody = ApiClient.post(
                "/employee/" + playerId + "/recover", "{}");
            ApiResponse response = new ApiResponse(responseBody);
            activity.mainHandler.post(new TeamBuildResultRunnable(activity, response));
        } catch (Exception e) {
            activity.mainHandler.post(new EmployeeNetworkErrorToast(activity));
        }
    }
}
