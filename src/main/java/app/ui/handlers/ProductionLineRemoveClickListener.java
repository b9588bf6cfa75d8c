/*
 * Takes a row and its paired divider out of the ViewGroup that holds the row. Each listener
 * captures its own row and divider when it is created, so a click removes exactly that pair and no
 * other rows.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Removes one row and its divider from the detail layout, and clears switchingEmployee so the next
 * overlay assigns again.
 */
public final class ProductionLineRemoveClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final LinearLayout row;
    public final View divider;

    public ProductionLineRemoveClickListener(ProductionLineDetailActivity productionLineDetailActivity, LinearLayout linearLayout, View view) {
        this.activity = productionLineDetailActivity;
        this.row = linearLayout;
        this.divider = view;
    }

    @Override
    public final void onClick(View view) {
        ProductionLineDetailActivity productionLineDetailActivity = this.activity;
        LinearLayout linearLayout = this.row;
        View dividerView = this.divider;
        // The flag is reset before the parent check, so it is cleared even when the row has
        // already been detached.
        productionLineDetailActivity.switchingEmployee = false;
        ViewGroup parent = (ViewGroup) linearLayout.getParent();
        if (parent != null) {
            parent.removeView(linearLayout);
            // The divider is removed from the row's parent. If the divider belongs to a different
            // parent, removeView leaves it in place.
            parent.removeView(dividerView);
        }
    }
}
