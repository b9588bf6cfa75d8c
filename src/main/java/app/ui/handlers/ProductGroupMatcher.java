/*
 * Searches a reply's array for the first entry whose productGroup equals the activity's
 * productGroup, builds the product list from it, and shows productsLayout. A failed reply, a reply
 * without data, no match, or a parse error hides productsLayout instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductGroupMatcher implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    @Override
    public final void run() {
        if (!this.response.isSuccess() || !this.response.hasData()) {
            activity.productsLayout.setVisibility(android.view.View.GONE);
            return;
        }
        try {
            JSONArray arr = new JSONArray(this.response.data);
            // Old rows are cleared before the search, so when nothing matches the list is left
            // empty as well as hidden.
            activity.productListLayout.removeAllViews();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // String.valueOf turns a missing productGroup into the text "null", and a number
                // such as 3 into "3", before the comparison.
                String group = String.valueOf(obj.opt("productGroup"));
                if (group.equals(activity.productGroup)) {
                    activity.buildProductList(obj);
                    activity.productsLayout.setVisibility(android.view.View.VISIBLE);
                    return;
                }
            }
            activity.productsLayout.setVisibility(android.view.View.GONE);
        } catch (Exception e) {
            activity.productsLayout.setVisibility(android.view.View.GONE);
        }
    }

    public ProductGroupMatcher(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }
}
