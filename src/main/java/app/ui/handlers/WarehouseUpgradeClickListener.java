/*
 * Each click builds a new Dialog from dialog_warehouse_upgrade, sizes its window, wires the
 * layout's cancel and confirm buttons, then shows it. The cancel listener gets only the dialog;
 * the confirm listener also gets the activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.example.heartofindustry.InventoryActivity;
import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

/**
 * Asks for confirmation before upgrading the warehouse; the confirm button does the upgrade.
 */
public final class WarehouseUpgradeClickListener implements View.OnClickListener {
    public final InventoryActivity activity;

    public WarehouseUpgradeClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_warehouse_upgrade);
        // The window is configured only when present; the buttons are wired and the dialog shown
        // either way.
        if (dialog.getWindow() != null) {
            // The width is 85% of the display's pixel width, truncated: a 1080-pixel display gives
            // (int)(1080 * 0.85) = 918.
            UiHelper.setupDialogWindow(dialog.getWindow(),
                    (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new InventoryDismissListener(dialog));
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmInventoryListener(activity, dialog));
        dialog.show();
    }
}
