/*
 * Click listener that closes the production line activity it holds, by calling finish on it when
 * the bound view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineActivity;

public final class ProductionLineCloseListener 
        implements View.OnClickListener {

    public final ProductionLineActivity activity;

    public ProductionLineCloseListener(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
