/*
 * Sends a synchronous request to /market/shelf with the product name, quantity and price, then
 * reports back on the fragment's activity UI thread. The reply is wrapped in ApiResponse and
 * passed, together with the dialog, to ListItemTask. Any exception is logged and passed to
 * ShelfFailureToast.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.util.Log;

import org.json.JSONObject;

/**
 * Handler for publishing product to market
 */
public final class TradePublishTask 
        implements java.lang.Runnable {

public final TradeFragment fragment;
public final JSONObject product;
public final int quantity;
public final int price;
public final Dialog dialog;

    public TradePublishTask(TradeFragment fragment, 
                        JSONObject product, 
                        int quantity, 
                        int price, 
                        Dialog dialog) {
    this.fragment = fragment;
    this.product = product;
    this.quantity = quantity;
    this.price = price;
    this.dialog = dialog;
}

    @Override
    public final void run() {
 
            try {
            JSONObject body = new JSONObject();
            // Only productName is taken from the product object, and a missing name is sent as an
            // empty string.
            body.put("productName", product.optString("productName", ""));
            body.put("quantity", quantity);
            body.put("price", price);
            String resp = ApiClient.post("/market/shelf", body.toString());
        Log.d("TradeFragment", "publish resp: " + resp);
            ApiResponse result = new ApiResponse(resp);
        // This check runs after the request, because the fragment can lose its activity while the
        // call is in flight. In that case the result is dropped and the dialog is left alone.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
            new ListItemTask(fragment, result, dialog)
                );
        }
        } catch (Exception e) {
        Log.e("TradeFragment", "publish product error", e);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
            new ShelfFailureToast(fragment, e)
                );
        }
        }
    }
}
