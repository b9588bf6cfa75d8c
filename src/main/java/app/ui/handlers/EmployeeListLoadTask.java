/*
 * Applies an employee-list API response to the employee screen. On success it parses the data as a
 * JSON array of EmployeeInfo, stores the list in allEmployees and renders it; otherwise it shows
 * the empty state.
 */
package app.ui.handlers;

import com.example.heartofindustry.EmployeeActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public final class EmployeeListLoadTask implements Runnable {
    public final EmployeeActivity activity;
    public final ApiResponse response;

    public EmployeeListLoadTask(EmployeeActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        EmployeeActivity employeeActivity = activity;
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray arr = new JSONArray(response.data);
                ArrayList<EmployeeInfo> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    list.add(EmployeeInfo.fromJson(arr.getJSONObject(i)));
                }
                employeeActivity.allEmployees = list;
                employeeActivity.renderEmployeeList();
                // Returning here skips the empty-state call. A failed response, missing data or
                // any parse error reaches that call instead, and allEmployees then keeps its
                // previous value.
                return;
            } catch (Exception e) {
                // fall through to empty
            }
        }
        employeeActivity.setEmptyVisible(true);
    }
}
