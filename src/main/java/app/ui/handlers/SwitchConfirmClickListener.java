/*
 * Handles the switch button in the slot action dialog. It dismisses the dialog, then calls
 * onSlotClick with the one-based slot index it was built with.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 切换确认点击回调
 */
public final class SwitchConfirmClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;
    public final int slotIndex;

    public SwitchConfirmClickListener(ProductionLineDetailActivity activity, Dialog dialog, int slotIndex) {
        this.activity = activity;
        this.dialog = dialog;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onSlotClick(slotIndex);
    }
}
