/*
 * Click handler for the product-category control on the publish screen; it only shows a short
 * toast, using the activity as context, and changes no state.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProductPublishActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final ProductPublishActivity activity;

    @Override
    public final void onClick(View v) {
        Toast.makeText(activity, "选择产品分类", Toast.LENGTH_SHORT).show();
    }

    public CategoryClickListener(ProductPublishActivity activity) {
        this.activity = activity;
    }
}
