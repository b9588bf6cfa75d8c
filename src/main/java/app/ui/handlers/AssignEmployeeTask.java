/*
 * Sends a PUT for an employee assignment and routes the outcome back through the activity's
 * mainHandler. A parsed reply goes to DispatchResultTask together with the employee name. Any
 * exception is logged and answered with a NetworkFailToast.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class AssignEmployeeTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final String employeeId;
    public final String employeeName;

    @Override
    public final void run() {
        try {
            // employeeId is passed as put's first argument, and the body is an empty JSON object.
            String json = ApiClient.put(this.employeeId, "{}");
            ApiResponse resp = new ApiResponse(json);
            this.activity.mainHandler.post(new DispatchResultTask(this.activity, resp, this.employeeName));
        } catch (Exception e) {
            Log.e("doAssignEmployee", new StringBuilder("Error: ").append(e.getMessage()).toString());
            this.activity.mainHandler.post(new NetworkFailToast(this.activity));
        }
    }

    public AssignEmployeeTask(ProductionLineDetailActivity activity, String employeeId, String employeeName) {
        this.activity = activity;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
    }
}
