/*
 * Handles a hire result on the employee screen. On success it drops the hired candidate from the
 * cached candidate array, redraws the list, and reloads employees when that tab is current. On
 * failure it shows the server message.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

import org.json.JSONArray;

public final class HireEmployeeTask implements Runnable {
    public final EmployeeActivity activity;
    public final ApiResponse response;
    public final String employeeName;
    public final long employeeId;

    public HireEmployeeTask(EmployeeActivity activity, ApiResponse response, String employeeName, long employeeId) {
        this.activity = activity;
        this.response = response;
        this.employeeName = employeeName;
        this.employeeId = employeeId;
    }

    @Override
    public final void run() {
        EmployeeActivity a = activity;
        ApiResponse resp = response;
        String name = employeeName;
        long eid = employeeId;
        if (resp.isSuccess()) {
            Toast.makeText(a, "\u62db\u52df\u6210\u529f\uff01" + name + " \u5df2\u52a0\u5165\u5de5\u5382", Toast.LENGTH_SHORT).show();
            // Rebuilds the array instead of removing in place. Entries that are not objects are
            // dropped. Entries without an id count as 0, so they are kept unless eid is 0.
            JSONArray filtered = new JSONArray();
            for (int i = 0; i < a.candidatesJson.length(); i++) {
                org.json.JSONObject e = a.candidatesJson.optJSONObject(i);
                if (e != null && e.optLong("id", 0) != eid) filtered.put(e);
            }
            a.candidatesJson = filtered;
            a.renderCandidateList();
            if ("employee".equals(a.currentTab)) a.loadEmployees();
            return;
        }
        String msg = resp.message;
        // A null or empty server message falls back to a fixed failure text.
        Toast.makeText(a, (msg != null && !msg.isEmpty()) ? msg : "\u62db\u52df\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
