/*
 * Opens the switch/remove dialog for one equipment slot. While production is running it only shows
 * a toast. The dialog's cancel, switch and remove buttons get listeners bound to the same dialog
 * and slot index.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.ui.util.UiHelper;
import com.example.heartofindustry.ProductionLineDetailActivity;
import com.example.heartofindustry.R;

/**
 * 设备槽切换/移除点击回调
 * 处理点击事件时显示操作对话框
 */
public final class SwitchRemoveClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final int pos;

    public SwitchRemoveClickListener(ProductionLineDetailActivity activity, int pos) {
        this.activity = activity;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        if (activity.productionActive) {
            Toast.makeText(activity, "当前正在生产中，无法切换/移除设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listeners take a one-based slot index, so list position 0 becomes slot 1.
        int slotIndex = pos + 1;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_switch_remove_equipment);
        if (dialog.getWindow() != null) {
            // The dialog is 90% of the screen width, for example 972 px on a 1080 px wide display,
            // and its height wraps the content.
            UiHelper.setupDialogWindow(dialog.getWindow(), (int)(activity.getResources().getDisplayMetrics().widthPixels*0.9), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new SwitchRemoveCancelClickListener(dialog));
        dialog.findViewById(R.id.btn_switch).setOnClickListener(new SwitchConfirmClickListener(activity, dialog, slotIndex));
        dialog.findViewById(R.id.btn_remove).setOnClickListener(new ProductionLineDialogDismissClickListener(activity, dialog, slotIndex));
        // show is skipped when the activity is finishing or destroyed, because a dialog cannot be
        // shown on a window that is going away. The listeners are still wired in that case but are
        // never reached.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
