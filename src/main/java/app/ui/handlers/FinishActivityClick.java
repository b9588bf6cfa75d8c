/*
 * Click listener that finishes the production-line detail activity when any attached view is
 * tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class FinishActivityClick implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;

    public FinishActivityClick(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
