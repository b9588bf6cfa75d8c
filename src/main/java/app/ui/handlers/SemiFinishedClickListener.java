/*
 * Click listener that narrows the inventory screen to semi-finished goods by passing that label to
 * selectFilter.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.InventoryActivity;

/**
 * 半成品筛选点击回调
 */
public final class SemiFinishedClickListener implements View.OnClickListener {
    public final InventoryActivity activity;

    public SemiFinishedClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectFilter("半成品");
    }
}
