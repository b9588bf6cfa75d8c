/*
 * Renders a market product response into the trade fragment's product grid, and is meant to run on
 * the UI thread because it edits views. The response's JSON array is filtered by the fragment's
 * selected category and optionally regrouped and sorted by sortMode. The result is written to the
 * count label and laid out as two cards per row, each card built by buildMarketProductItem. A
 * failed or empty response shows a zero count and an empty-state tip. A parse error is only
 * logged.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handler for loading market products
 */
public final class MarketProductsRenderer 
        implements java.lang.Runnable {

    public final TradeFragment fragment;
    public final ApiResponse response;

    public MarketProductsRenderer(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        // A fragment that was detached after the response was posted has nothing to render into.
        if (fragment.getActivity() == null) return;
        // Both a success flag and data are needed. Otherwise the else branch shows the empty
        // state.
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray products = new JSONArray(response.data);
                JSONArray filtered = new JSONArray();
                // selectedCategory indexes CATEGORIES directly. Index 0 skips filtering, and an
                // out-of-range index throws and ends in the catch below.
                String[] tracks = TradeFragment.CATEGORIES;
                int trackIndex = fragment.selectedCategory;
                String track = tracks[trackIndex];
                if (trackIndex != 0) {
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject item = products.getJSONObject(i);
                        // Items without partTrack default to ALL, so they survive the filter only
                        // when the selected track string is itself ALL.
                        if (track.equals(item.optString("partTrack", "ALL"))) {
                            filtered.put(item);
                        }
                    }
                    products = filtered;
                }
                int sortMode = fragment.sortMode;
                // Modes 1 and 2 reorder the list, using UnitPriceComparator for 1 and
                // ProductDescendingComparator for 2. Any other value keeps the server order.
                if (sortMode == 1 || sortMode == 2) {
                    boolean ascending = sortMode == 1;
                    // Group by product name, keeping first-seen order, then sort inside each group
                    LinkedHashMap<String, List<JSONObject>> groups = new LinkedHashMap<>();
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject item = products.getJSONObject(i);
                        // Items that lack productName all fall into one shared empty-name group.
                        String name = item.optString("productName", "");
                        if (!groups.containsKey(name)) {
                            groups.put(name, new ArrayList<>());
                        }
                        groups.get(name).add(item);
                    }
                    for (List<JSONObject> group : groups.values()) {
                        // Sorting happens only inside each group. For example, names A, B, A give
                        // groups A=[a1, a3] and then B=[b2], so both A items come before B
                        // whatever their prices.
                        Collections.sort(group, ascending ? UnitPriceComparator.INSTANCE : ProductDescendingComparator.INSTANCE);
                    }
                    // The array is rebuilt by joining the groups in first-seen order.
                    products = new JSONArray();
                    for (List<JSONObject> group : groups.values()) {
                        for (JSONObject item : group) {
                            products.put(item);
                        }
                    }
                }
                // Both views are looked up through the activity, not the fragment's own view. A
                // view that is not found is skipped.
                TextView countTv = (TextView) fragment.getActivity().findViewById(R.id.tv_market_product_count);
                if (countTv != null) countTv.setText(products.length() + "件商品");
                LinearLayout layout = (LinearLayout) fragment.getActivity().findViewById(R.id.layout_market_products);
                if (layout != null) {
                    // Old cards are cleared first, so repeated renders do not pile up.
                    layout.removeAllViews();
                    if (products.length() == 0) {
                        TextView emptyTip = new TextView(fragment.getActivity());
                        emptyTip.setText("当前市场中暂无商品");
                        emptyTip.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_gray));
                        emptyTip.setGravity(Gravity.CENTER);
                        emptyTip.setPadding(0, 40, 0, 40);
                        layout.addView(emptyTip);
                    } else {
                        // Two product cards per row
                        int i = 0;
                        // Each pass uses two items: a left card, a 16-pixel gap, then a right card
                        // or a filler. For 3 products, row one holds items 0 and 1, then a spacer,
                        // then row two holds item 2 and a filler.
                        while (i < products.length()) {
                            LinearLayout row = new LinearLayout(fragment.getActivity());
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            View left = fragment.buildMarketProductItem(products.getJSONObject(i));
                            // A null card is left out of the row, so the other side takes the
                            // remaining width.
                            if (left != null) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.weight = 1.0F;
                                left.setLayoutParams(params);
                                row.addView(left);
                            }
                            View gap = new View(fragment.getActivity());
                            gap.setLayoutParams(new LinearLayout.LayoutParams(16, LinearLayout.LayoutParams.MATCH_PARENT));
                            row.addView(gap);
                            int next = i + 1;
                            View right;
                            LinearLayout.LayoutParams params;
                            if (next < products.length()) {
                                right = fragment.buildMarketProductItem(products.getJSONObject(next));
                                if (right != null) {
                                    params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.weight = 1.0F;
                                    right.setLayoutParams(params);
                                    row.addView(right);
                                }
                            } else {
                                // With an odd count, the last row gets an empty view of weight 1,
                                // so the lone card keeps half the width instead of stretching.
                                right = new View(fragment.getActivity());
                                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.weight = 1.0F;
                                right.setLayoutParams(params);
                                row.addView(right);
                            }
                            layout.addView(row);
                            i += 2;
                            // Spacers go only between rows, never after the last one.
                            if (i < products.length()) {
                                View spacer = new View(fragment.getActivity());
                                spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16));
                                layout.addView(spacer);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are only logged, so the layout stays as it was when the failure happened.
                Log.e("TradeFragment", "parse market products error", e);
            }
        } else {
            // A failed or data-less response gets a zero count and the same empty-state tip as an
            // empty list.
            TextView countTv = (TextView) fragment.getActivity().findViewById(R.id.tv_market_product_count);
            if (countTv != null) countTv.setText("0件商品");
            LinearLayout layout = (LinearLayout) fragment.getActivity().findViewById(R.id.layout_market_products);
            if (layout != null) {
                layout.removeAllViews();
                TextView emptyTip = new TextView(fragment.getActivity());
                emptyTip.setText("当前市场中暂无商品");
                emptyTip.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_gray));
                emptyTip.setGravity(Gravity.CENTER);
                emptyTip.setPadding(0, 40, 0, 40);
                layout.addView(emptyTip);
            }
        }
    }
}
