/*
 * Closes the inventory screen on click by finishing its activity, which returns the user to the
 * screen below it in the back stack.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.InventoryActivity;

public final class InventoryCloseListener implements View.OnClickListener {
    public final InventoryActivity activity;

    public InventoryCloseListener(InventoryActivity inventoryActivity) {
        this.activity = inventoryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
