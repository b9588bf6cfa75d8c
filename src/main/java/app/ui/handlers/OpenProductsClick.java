/*
 * Click listener that switches the inventory screen's filter to finished goods, passing the label
 * 成品 as the filter key.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.InventoryActivity;

public final class OpenProductsClick implements View.OnClickListener {
    public final InventoryActivity activity;

    public OpenProductsClick(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectFilter("成品");
    }
}
