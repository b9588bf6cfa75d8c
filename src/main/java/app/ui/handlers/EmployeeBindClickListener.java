/*
 * Starts recruiting the given employee for the session's player by running a RecruitEmployeeTask
 * on the background executor.
 */
package app.ui.handlers;

import android.view.View;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.EmployeeActivity;

public final class  EmployeeBindClickListener implements View.OnClickListener {
  public final EmployeeActivity activity;
  public final long employeeId;
  public final String employeeName;

  public EmployeeBindClickListener(EmployeeActivity activity, long employeeId, String employeeName) {
    this.activity = activity;
    this.employeeId = employeeId;
    this.employeeName = employeeName;
  }

  @Override
  public final void onClick(View v) {
            long playerId = UserSession.getInstance().playerId;
            // With a player id of zero or below the tap does nothing, and no message is shown.
            if (playerId > 0) {
                AppExecutors.backgroundExecutor().execute(new RecruitEmployeeTask(activity, playerId, employeeId, employeeName));
            }
        }}
