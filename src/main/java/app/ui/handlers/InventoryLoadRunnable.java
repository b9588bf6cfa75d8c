/*
 * Renders an inventory API response into a container, on the UI thread. On a successful response
 * that carries data, the data string is parsed as a JSON array and the container is cleared.
 * TradeFragment.buildInventoryItem then builds one row per element, wired to the quantity, price
 * and status views held here. In every other case the container gets one message through
 * addMessageView.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * 库存加载结果渲染
 */
public final class InventoryLoadRunnable implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;
    public final LinearLayout container;
    public final EditText quantityInput;
    public final EditText priceInput;
    public final TextView statusView;

    public InventoryLoadRunnable(TradeFragment fragment, ApiResponse response,
                                  LinearLayout container, EditText quantityInput,
                                  EditText priceInput, TextView statusView) {
        this.fragment = fragment;
        this.response = response;
        this.container = container;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = this.fragment;
        ApiResponse apiResponse = this.response;
        LinearLayout linearLayout = this.container;
        String str;
        // Both conditions must hold; a success without data also leads to the no-inventory
        // message.
        if (apiResponse.isSuccess() && apiResponse.hasData()) {
            try {
                JSONArray jsonArray = new JSONArray(apiResponse.data);
                // The container is cleared only after the array parses. A malformed payload
                // therefore leaves the old rows in place when the error message is added.
                linearLayout.removeAllViews();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A null item is skipped. If an element is not an object, getJSONObject
                    // throws: the rows added so far stay, and the load-failed message is added
                    // after them.
                    View inventoryItem = tradeFragment.buildInventoryItem(jsonArray.getJSONObject(i), linearLayout, this.quantityInput, this.priceInput, this.statusView);
                    if (inventoryItem != null) {
                        linearLayout.addView(inventoryItem);
                    }
                }
                return;
            } catch (Exception e) {
                Log.e("TradeFragment", "parse inventory error", e);
                str = "加载库存信息失败";
            }
        } else {
            str = "暂无库存信息";
        }
        tradeFragment.addMessageView(linearLayout, str);
    }
}
