/*
 * Makes one inventory row the only selection in a trade list. It first resets every row's
 * background and checkbox, then marks the clicked row. It stores that row's item on the fragment
 * as the pending selection, enables and fills the quantity and price inputs, and starts a
 * background load of a suggested price for the tech code. The load reports into the status view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.heartofindustry.R;

import app.core.concurrent.AppExecutors;

import org.json.JSONObject;

public final class InventoryItemSelectListener implements View.OnClickListener {
    public final LinearLayout list;
    public final TextView indicator;
    public final JSONObject item;
    public final EditText quantityInput;
    public final EditText priceInput;
    public final String techCode;
    public final TextView statusView;
    public final LinearLayout selectedRow;
    public final TradeFragment presenter;

    public InventoryItemSelectListener(TradeFragment presenter, LinearLayout list, LinearLayout selectedRow, TextView indicator, JSONObject item, EditText quantityInput, EditText priceInput, String techCode, TextView statusView) {
        this.presenter = presenter;
        this.list = list;
        this.selectedRow = selectedRow;
        this.indicator = indicator;
        this.item = item;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.techCode = techCode;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View view) {
        // Every child is reset, including the clicked one, so only the clicked row is left marked
        // afterwards. Children without the item view or the indicator view are skipped by the null
        // checks.
        for (int i = 0; i < list.getChildCount(); i++) {
            View childAt = list.getChildAt(i);
            LinearLayout linearLayout = (LinearLayout) childAt.findViewById(R.id.layout_inventory_item);
            TextView textView = (TextView) childAt.findViewById(R.id.tv_select_indicator);
            if (linearLayout != null) {
                linearLayout.setBackgroundResource(R.drawable.bg_inventory_item);
            }
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.bg_checkbox_unselected);
                textView.setText("");
            }
        }
        selectedRow.setBackgroundResource(R.drawable.bg_inventory_item_selected);
        indicator.setBackgroundResource(R.drawable.bg_checkbox_selected);
        indicator.setText("✓");
        presenter.pendingResponse = item;
        quantityInput.setEnabled(true);
        priceInput.setEnabled(true);
        quantityInput.setBackgroundResource(R.drawable.bg_input_enabled);
        priceInput.setBackgroundResource(R.drawable.bg_input_enabled);
        quantityInput.setHint("输入数量");
        priceInput.setHint("输入单价");
        // Quantity defaults to the item's full stock, or 0 if missing. The text is selected and
        // focused so that typing replaces it.
        quantityInput.setText(String.valueOf(item.optInt("quantity", 0)));
        quantityInput.selectAll();
        quantityInput.requestFocus();
        AppExecutors.backgroundExecutor().execute(new PriceSuggestLoader(presenter, techCode, statusView));
    }
}
