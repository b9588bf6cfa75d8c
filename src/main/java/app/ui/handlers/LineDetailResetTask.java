package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Clears the assigned employee and its id (none on the line), then resets the assign button
 * label and state.
 */
public final
class LineDetailResetTask implements Runnable {
    public final ProductionLineDetailActivity activity;

    public LineDetailResetTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.assignedEmployee = null;
        activity.assignedEmployeeId = 0;
        activity.btnAssignEmployee.setText("派遣员工");
        activity.updateAssignButton();
    }
}
