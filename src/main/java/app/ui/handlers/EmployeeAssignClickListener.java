/*
 * Handles a tap on an employee in a production line's assignment popup. It builds a switch or
 * assign URL from the employee id and the activity's product group, then runs the matching task on
 * the background executor. The activity's switchingEmployee flag picks the path, and it is cleared
 * after a switch attempt. Without a product group only a toast is shown, but the popup views are
 * still removed afterwards.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class  EmployeeAssignClickListener implements View.OnClickListener {
  public final ProductionLineDetailActivity activity;
  public final long employeeId;
  public final String productGroup;
  public final LinearLayout layout;
  public final View view;

  public EmployeeAssignClickListener(ProductionLineDetailActivity activity, long employeeId, String productGroup, LinearLayout layout, View view) {
    this.activity = activity;
    this.employeeId = employeeId;
    this.productGroup = productGroup;
    this.layout = layout;
    this.view = view;
  }

  @Override
  public final void onClick(View v) {
      // 当前已绑定员工的ID
      long currentEmployeeId = activity.assignedEmployeeId;

      // activity.switchingEmployee selects the switch path; it is reset even when the product group is
      // missing.
      if (activity.switchingEmployee) {
        // 已绑定员工 -> 切换
        if (activity.productGroup != null && !activity.productGroup.isEmpty()) {
          // The URL takes activity.productGroup while the task receives this listener's
          // productGroup field; employee 42 with group 7 gives /employee/42/switch/7.
          String url = "/employee/" + employeeId + "/switch/" + activity.productGroup;
          android.util.Log.d("doSwitchEmployee", "Calling switch API: " + url + ", currentEmployeeId=" + currentEmployeeId);
          AppExecutors.backgroundExecutor().execute(new SwitchEmployeeTask(activity, url, productGroup));
        } else {
          Toast.makeText(activity, "产线产品组未设置", Toast.LENGTH_SHORT).show();
        }
        activity.switchingEmployee = false;
      } else {
        // 空坑（无员工）-> 普通派遣
        if (activity.productGroup != null && !activity.productGroup.isEmpty()) {
          String url = "/employee/" + employeeId + "/assign/" + activity.productGroup;
          android.util.Log.d("doAssignEmployee", "Calling assign API: " + url);
          AppExecutors.backgroundExecutor().execute(new AssignEmployeeTask(activity, url, productGroup));
        } else {
          Toast.makeText(activity, "产线产品组未设置", Toast.LENGTH_SHORT).show();
        }
      }
      // 关闭弹窗
      android.view.ViewGroup parent = (android.view.ViewGroup) layout.getParent();
      if (parent != null) {
        parent.removeView(layout);
        parent.removeView(view);
      }
    }}
