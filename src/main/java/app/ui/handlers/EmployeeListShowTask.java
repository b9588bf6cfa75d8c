/*
 * Shows the employee assignment dialog from a response whose data holds a JSON array; an
 * unsuccessful or empty response, or unparsable data, ends in a toast instead.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;

public final class  EmployeeListShowTask implements Runnable {
  public final ProductionLineDetailActivity activity;
  public final ApiResponse resp;

  public EmployeeListShowTask(ProductionLineDetailActivity activity, ApiResponse resp) {
    this.activity = activity;
    this.resp = resp;
  }

  @Override
  public final void run() {
    if (resp.isSuccess() && resp.hasData()) {
      try {
        // resp.data must be the array text itself; object text or bad JSON throws and lands in the
        // catch below.
        JSONArray arr = new JSONArray(resp.data);
        activity.showAssignDialog(arr);
      } catch (Exception e) {
        Toast.makeText(activity, "加载员工数据失败", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity,
          "暂无可用员工", Toast.LENGTH_SHORT).show();
    }
  }}
