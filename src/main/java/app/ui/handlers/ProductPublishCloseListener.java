/*
 * Click listener that finishes the ProductPublishActivity on any click, ignoring the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductPublishActivity;

public final class ProductPublishCloseListener implements View.OnClickListener {
    public final ProductPublishActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public ProductPublishCloseListener(ProductPublishActivity activity) {
        this.activity = activity;
    }
}
