package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Calls the unassign endpoint for activity.assignedEmployeeId off the UI thread and posts the outcome back
 * to the main thread.
 */
public final class  EmployeeUnassignTask implements Runnable {
  public final ProductionLineDetailActivity activity;

  public EmployeeUnassignTask(ProductionLineDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      String resultJson = ApiClient.put("/employee/" + activity.assignedEmployeeId + "/unassign", "{}");
      ApiResponse resp = new ApiResponse(resultJson);
      activity.mainHandler.post(new CancelDispatchResultTask(activity, resp));
    } catch (Exception e) {
      // Any exception, including network or parse failure, maps to one generic failure toast.
      activity.mainHandler.post(new RequestFailureToastTask(activity));
    }
  }}
