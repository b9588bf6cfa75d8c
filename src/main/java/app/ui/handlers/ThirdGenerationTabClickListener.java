/*
 * On click, sets the equipment screen's generation filter to 3 through
 * EquipmentActivity.setGenerationFilter.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

/**
 * 装备筛选点击监听
 */
public final class ThirdGenerationTabClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;

    public ThirdGenerationTabClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setGenerationFilter(3);
    }
}
