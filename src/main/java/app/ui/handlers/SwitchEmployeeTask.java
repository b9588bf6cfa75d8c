/*
 * Switches a production line's employee with a blocking PUT to the given path and an empty JSON
 * body. It posts ProductionLineSwitchResultRunnable with the response and employee id to the
 * activity's mainHandler. Any exception logs its message and posts SwitchEmployeeErrorToast
 * instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 员工切换请求任务
 */
public final class SwitchEmployeeTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final String path;
    public final String employeeId;

    @Override
    public final void run() {
        try {
            // The path is sent as given, so the caller builds any ids into it. employeeId only
            // travels on to the result runnable.
            String result = ApiClient.put(path, "{}");
            ApiResponse apiResponse = new ApiResponse(result);
            activity.mainHandler.post(new ProductionLineSwitchResultRunnable(activity, apiResponse, employeeId));
        } catch (Exception e) {
            Log.e("doSwitchEmployee", "Error: " + e.getMessage());
            activity.mainHandler.post(new SwitchEmployeeErrorToast(activity));
        }
    }

    public SwitchEmployeeTask(final ProductionLineDetailActivity activity, final String path, final String employeeId) {
        this.activity = activity;
        this.path = path;
        this.employeeId = employeeId;
    }
}
