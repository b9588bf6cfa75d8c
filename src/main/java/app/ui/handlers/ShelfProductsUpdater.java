/*
 * Fills the fragment's shelf product list from a reply's array, one built view per entry, and
 * switches between that list and the empty view. A failed reply, a reply without data, an empty
 * array, or a parse error hides the list and shows the empty view. Either view may be null, so
 * every access is guarded and a null view is skipped.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShelfProductsUpdater implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;

    @Override
    public final void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray products = new JSONArray(response.data);
                if (products.length() == 0) {
                    // On an empty array, old rows are also removed so no stale items stay inside
                    // the hidden list.
                    if (fragment.shelfProducts != null) {
                        fragment.shelfProducts.removeAllViews();
                        fragment.shelfProducts.setVisibility(View.GONE);
                    }
                    if (fragment.shelfEmptyView != null) {
                        fragment.shelfEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.shelfEmptyView != null) {
                        fragment.shelfEmptyView.setVisibility(View.GONE);
                    }
                    if (fragment.shelfProducts != null) {
                        fragment.shelfProducts.setVisibility(View.VISIBLE);
                        // Rows are cleared before adding so that a repeated load does not append
                        // duplicates.
                        fragment.shelfProducts.removeAllViews();
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject productData = products.getJSONObject(i);
                            View itemView = fragment.buildShelfProductItem(productData);
                            // A null from buildShelfProductItem skips that entry and leaves no
                            // placeholder.
                            if (itemView != null) {
                                // Only items after the first get new MATCH_PARENT by WRAP_CONTENT
                                // params with a 24-pixel top margin; the first keeps the params it
                                // came with. The check uses i, not the number of views added, so
                                // if entry 0 gives null, entry 1 still gets the margin.
                                if (i > 0) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = 24;
                                    itemView.setLayoutParams(params);
                                }
                                fragment.shelfProducts.addView(itemView);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("TradeFragment", "parse shelf products error", e);
                // The catch hides the list without clearing it, so views added before the failing
                // entry stay inside the hidden list.
                if (fragment.shelfProducts != null) {
                    fragment.shelfProducts.setVisibility(View.GONE);
                }
                if (fragment.shelfEmptyView != null) {
                    fragment.shelfEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (fragment.shelfProducts != null) {
                fragment.shelfProducts.removeAllViews();
                fragment.shelfProducts.setVisibility(View.GONE);
            }
            if (fragment.shelfEmptyView != null) {
                fragment.shelfEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public ShelfProductsUpdater(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }
}
