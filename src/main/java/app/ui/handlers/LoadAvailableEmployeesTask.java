/*
 * Requests the player's available employees and posts EmployeeListShowTask with the response to
 * the activity's mainHandler. If the request or parsing throws, it posts NetworkErrorTask instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class LoadAvailableEmployeesTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final long playerId;

    public LoadAvailableEmployeesTask(ProductionLineDetailActivity activity, long playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity a = activity;
        try {
            // The player id goes into the path: 42 gives "/employee/42/available".
            String raw = ApiClient.get("/employee/" + playerId + "/available");
            ApiResponse resp = new ApiResponse(raw);
            a.mainHandler.post(new EmployeeListShowTask(a, resp));
        } catch (Exception e) {
            a.mainHandler.post(new NetworkErrorTask(a));
        }
    }
}
