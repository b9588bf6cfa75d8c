/*
 * Switches the trade fragment between its shelf, contract and market tabs. A click on the tab that
 * is already selected does nothing. Otherwise the handler records the new index and restyles every
 * tab, so only the chosen one gets the selected background and the orange_primary text color. It
 * then shows the matching layout and starts that tab's loads.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;

public final class TabSelectClickListener implements View.OnClickListener {

    public final TradeFragment fragment;
    public final int tabIndex;

    public TabSelectClickListener(TradeFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        if (tabIndex != fragment.selectedTab) {
            fragment.selectedTab = tabIndex;
            for (int i = 0; i < fragment.tabViews.length; i++) {
                boolean selected = (i == tabIndex);
                LinearLayout tab = fragment.tabViews[i];
                tab.setBackgroundResource(selected ? R.drawable.bg_tab_selected : 0);
                // Only tabs with at least two children get new text colors. Their first two
                // children are recolored when they are TextViews; any other views keep their
                // colors.
                if (tab.getChildCount() >= 2) {
                    View titleTv = tab.getChildAt(0);
                    View subtitleTv = tab.getChildAt(1);
                    int color = selected ? ContextCompat.getColor(fragment.requireContext(), R.color.orange_primary)
                            : ContextCompat.getColor(fragment.requireContext(), R.color.text_gray);
                    if (titleTv instanceof TextView) ((TextView) titleTv).setTextColor(color);
                    if (subtitleTv instanceof TextView) ((TextView) subtitleTv).setTextColor(color);
                }
            }

            // Index 0 is the shelf and loads its summary, revenue and products. Index 1 shows the
            // contracts and loads them. Index 2 is the market, which only changes visibility here.
            // Any other index restyles the tabs but leaves every layout as it was.
            if (tabIndex == 0) {
                // 货架：隐藏市场和合约，显示货架
                fragment.marketLayout.setVisibility(View.GONE);
                fragment.contractLayout.setVisibility(View.GONE);
                fragment.shelfLayout.setVisibility(View.VISIBLE);
                fragment.loadShelfSummary();
                fragment.loadShelfRevenue();  // 加载货架收益
                fragment.loadShelfProducts();
            } else if (tabIndex == 1) {
                // 合约：显示合约列表
                fragment.marketLayout.setVisibility(View.GONE);
                fragment.shelfLayout.setVisibility(View.GONE);
                fragment.contractLayout.setVisibility(View.VISIBLE);
                fragment.loadContracts();
            } else if (tabIndex == 2) {
                // 市场：显示市场，隐藏合约和货架
                fragment.marketLayout.setVisibility(View.VISIBLE);
                fragment.contractLayout.setVisibility(View.GONE);
                fragment.shelfLayout.setVisibility(View.GONE);
            }
        }
    }
}
