package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Clears cached detail and load time so the next view refetches, then resets the assign button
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
        activity.detailData = null;
        activity.loadedAt = 0;
        activity.btnAssignEmployee.setText("派遣员工");
        activity.updateAssignButton();
    }
}
