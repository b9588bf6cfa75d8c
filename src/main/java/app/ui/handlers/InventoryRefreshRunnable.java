/*
 * Main-thread fallback posted when the inventory fetch throws; it only switches the activity to
 * its empty state.
 */
package app.ui.handlers;

import com.example.heartofindustry.InventoryActivity;

/**
 * 显示库存的空状态。
 */
public final class InventoryRefreshRunnable implements Runnable {
    public final InventoryActivity activity;

    public InventoryRefreshRunnable(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showEmptyState();
    }
}
