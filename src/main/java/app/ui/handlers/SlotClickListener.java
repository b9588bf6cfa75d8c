/*
 * Click handler bound to one slot number; it forwards each click to
 * ProductionLineDetailActivity.onSlotClick with that number and does not use the view.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class SlotClickListener implements android.view.View.OnClickListener {
    public final com.example.heartofindustry.ProductionLineDetailActivity activity;
    public final int slot;

    public SlotClickListener(ProductionLineDetailActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.onSlotClick(slot);
    }
}
