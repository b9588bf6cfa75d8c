/*
 * Click listener that narrows the equipment screen to the quality-check category by passing that
 * label to setCategoryFilter.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * 质检筛选点击回调
 */
public final class QualityCheckClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    public QualityCheckClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCategoryFilter("质检");
    }
}
