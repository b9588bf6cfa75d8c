/*
 * Background job for the trade screen. It fetches the inventory endpoint, wraps the reply in an
 * ApiResponse, and hands it to InventoryLoadRunnable on the UI thread together with the stock
 * container, the name and quantity inputs and the label. Any exception posts StockLoadErrorTask
 * for the container instead.
 */
package app.ui.handlers;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InventoryLoadTask implements Runnable {
    public final TradeFragment fragment;
    public final LinearLayout container;
    public final EditText nameInput;
    public final EditText quantityInput;
    public final TextView label;

    public InventoryLoadTask(TradeFragment fragment, LinearLayout container, EditText nameInput, EditText quantityInput, TextView label) {
        this.fragment = fragment;
        this.container = container;
        this.nameInput = nameInput;
        this.quantityInput = quantityInput;
        this.label = label;
    }

    @Override
    public void run() {
        TradeFragment self = fragment;
        LinearLayout cont = container;
        EditText nameField = nameInput;
        EditText qtyField = quantityInput;

        try {
            String resp = ApiClient.get("/inventory/");
            android.util.Log.d("TradeFragment", "inventory resp: " + resp);
            ApiResponse r = new ApiResponse(resp);
            // getActivity returns null once the fragment is detached; the result is then dropped
            // rather than posted, and the same check guards the error path.
            if (self.getActivity() != null) {
                self.getActivity().runOnUiThread(new InventoryLoadRunnable(
                        self, r, cont, nameField, qtyField, label));
            }
        } catch (Exception e) {
            android.util.Log.e("TradeFragment", "load inventory error", e);
            if (self.getActivity() != null) {
                self.getActivity().runOnUiThread(new StockLoadErrorTask(self, cont));
            }
        }
    }
}
