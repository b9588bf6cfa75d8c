/*
 * Handles a tap on one price-filter chip of a TradeFragment: it records the chip's position as the
 * fragment's selected category, restyles every chip so only the tapped one uses the selected look,
 * then asks the fragment to reload market products.
 */
package app.ui.handlers;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;

/**
 * 选中价格筛选 chip，更新所有 chip 的样式，然后重新加载合约。
 */
public final class ChipSelectClickListener implements View.OnClickListener {
    public final TradeFragment fragment;
    public final int index;

    public ChipSelectClickListener(TradeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Returns early when the fragment has no context, because requireContext in the loop would
        // throw.
        if (fragment.getContext() == null) {
            return;
        }
        // 更新 selectedCategory 并更新所有 chip 样式
        fragment.selectedCategory = index;
        for (int i = 0; i < fragment.chipViews.length; i++) {
            if (i == index) {
                fragment.chipViews[i].setBackgroundResource(R.drawable.bg_chip_selected);
                fragment.chipViews[i].setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.orange_primary));
            } else {
                fragment.chipViews[i].setBackgroundResource(R.drawable.bg_chip_unselected);
                fragment.chipViews[i].setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_gray));
            }
        }
        // Reloading comes after selectedCategory is set, so the reload sees the new index.
        fragment.loadMarketProducts();
    }
}
