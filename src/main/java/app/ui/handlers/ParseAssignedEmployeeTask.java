/*
 * Applies an assigned-employee response to the production line detail activity. It sets the
 * activity's assigned employee object, its id and the assign button label, and these three always
 * change together.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the first employee in the returned array as the assigned one. It then always calls
 * updateAssignButton, even on failure.
 */
public final class ParseAssignedEmployeeTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse result;

    public ParseAssignedEmployeeTask(ProductionLineDetailActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // The labeled block lets each success path break out past the reset at its end. A failed
        // response, a response without data or a parse exception falls through to that reset.
        parse:
        {
            if (result.isSuccess() && result.hasData()) {
                try {
                    JSONArray array = new JSONArray(result.data);
                    Log.d("loadAssignedEmployee", "Employee array length: " + array.length());
                    if (array.length() > 0) {
                        JSONObject employee = array.getJSONObject(0);
                        activity.assignedEmployee = employee;
                        // A missing id gives 0, the same value that marks no assignment.
                        activity.assignedEmployeeId = employee.optLong("id", 0L);
                        String name = employee.optString("name", "");
                        Log.d("loadAssignedEmployee", "Employee name: " + name + ", id: " + activity.assignedEmployeeId);
                        // An empty or missing name shows the default button label instead of a
                        // blank button.
                        activity.btnAssignEmployee.setText(name.isEmpty() ? "\u6d3e\u9063\u5458\u5de5" : name);
                        break parse;
                    }
                    // An empty array is a valid answer meaning no employee, and it resets the same
                    // fields as the failure path.
                    activity.assignedEmployee = null;
                    activity.assignedEmployeeId = 0L;
                    activity.btnAssignEmployee.setText("\u6d3e\u9063\u5458\u5de5");
                    break parse;
                } catch (Exception e) {
                    Log.e("loadAssignedEmployee", "Parse error: " + e.getMessage());
                }
            }
            // Reached for a failed response, missing data or a parse error; the reset uses the
            // same default label as the empty-array case.
            activity.assignedEmployee = null;
            activity.assignedEmployeeId = 0L;
            activity.btnAssignEmployee.setText("\u6d3e\u9063\u5458\u5de5");
        }
        activity.updateAssignButton();
    }
}
