/*
 * Handles a tap on a production slot's unlock control. It refuses while the previous slot is still
 * locked and empty. Otherwise it opens a confirmation dialog with the slot's 1-based number and
 * its unlock cost. Cancel only dismisses; confirm passes the activity, dialog and index to
 * UnlockSlotConfirmClickListener.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;
import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

public final class UnlockSlotListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final int index;
    public final ProductionSlot line;

    public UnlockSlotListener(ProductionLineDetailActivity activity, int index, ProductionSlot line) {
        this.activity = activity;
        this.index = index;
        this.line = line;
    }

    @Override
    public void onClick(View v) {
        final ProductionSlot slot = this.line;
        // 序号大的需要序号小的已解锁
        if (index > 0 && activity.slots != null) {
            // Index 0 has no predecessor and skips the check. A null slots array or a null
            // previous entry also lets the dialog open.
            ProductionSlot prev = activity.slots[index - 1];
            if (prev != null && prev.isLockedAndEmpty()) {
                // 上一序号未解锁
                Toast.makeText(activity, "请先解锁上一序号工序区域", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final long cost = slot.unlockCost;
        // Example: index 2 appears in the title as slot 3.
        final int displayNumber = index + 1;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_unlock_confirm);

        if (dialog.getWindow() != null) {
            // The dialog is 85% of the screen width, truncated to int. For example, a 1080 px
            // screen gives 1080 * 0.85 = 918 px.
            UiHelper.setupDialogWindow(
                    dialog.getWindow(),
                    (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dialog,
                    android.R.color.transparent
            );
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        UiHelper.setFormattedText("解锁", displayNumber, "号工序槽位", tvTitle);
        ((TextView) dialog.findViewById(R.id.tv_cost)).setText(new StringBuilder("$").append(activity.formatCount(cost)).toString());

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClick(dialog));
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new UnlockSlotConfirmClickListener(activity, dialog, index));
        // A dialog is shown only while the activity is neither finishing nor destroyed, because
        // showing one on a dead activity's window throws.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
