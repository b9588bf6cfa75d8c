/*
 * Click handler that switches the inventory screen to its 全部 filter through selectFilter.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.InventoryActivity;

public final class InventoryFilterClickListener implements View.OnClickListener {
    public final InventoryActivity activity;

    public InventoryFilterClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectFilter("全部");
    }
}
