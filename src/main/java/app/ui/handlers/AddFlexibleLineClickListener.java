/*
 * Gates a line upgrade. On click it scans the activity's production lines and either posts a
 * blocked notice to the activity's handler or hands the upgrade, together with the dialog, to the
 * background executor.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineActivity;

import app.core.concurrent.AppExecutors;

import java.util.Iterator;
import java.util.List;

public final class AddFlexibleLineClickListener implements View.OnClickListener {
    public final ProductionLineActivity activity;
    public final Dialog dialog;

    public AddFlexibleLineClickListener(ProductionLineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProductionLineActivity self = activity;
        Dialog d = dialog;
        List<ProductionLine> lst = self.lines;
        // A null lines list skips the scan, so the upgrade is queued straight away.
        if (lst != null) {
            Iterator<ProductionLine> it = lst.iterator();
            while (it.hasNext()) {
                ProductionLine l = it.next();
                // a flow line that is currently producing blocks the action
                if ("FLOW".equalsIgnoreCase(l.getLayoutType()) && "PRODUCING".equalsIgnoreCase(l.getProductionStatus())) {
                    // Returning on the first match means one producing flow line is enough to
                    // block. Calling equalsIgnoreCase on the constant also treats a null layout
                    // type or status as no match.
                    self.handler.post(new ShowUpgradeBlockedTask(self));
                    return;
                }
            }
        }
        // Reached only when no line matched; the dialog is passed along to the task rather than
        // dismissed here.
        AppExecutors.backgroundExecutor().execute(new UpgradeLineTask(self, d));
    }
}
