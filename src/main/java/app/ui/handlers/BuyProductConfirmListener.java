/*
 * Confirms a product purchase from a dialog. It closes the dialog, then checks for a positive
 * company id on the host and a positive "id" in the product JSON. Only then does it queue a
 * BuyProductTask on the background executor; otherwise it shows a toast.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import app.core.concurrent.AppExecutors;

public final class BuyProductConfirmListener implements View.OnClickListener {
    public final TradeFragment host;
    public final Dialog dialog;
    public final JSONObject product;

    public BuyProductConfirmListener(TradeFragment host, Dialog dialog, JSONObject product) {
        this.host = host;
        this.dialog = dialog;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (host.companyId <= 0) {
            Toast.makeText(host.getContext(), "用户信息无效", Toast.LENGTH_SHORT).show();
        } else {
            // A missing or non-numeric "id" falls back to 0 through optLong's default, which the
            // next check rejects.
            long pid = product.optLong("id", 0);
            if (pid <= 0) {
                Toast.makeText(host.getContext(), "商品ID无效", Toast.LENGTH_SHORT).show();
            } else {
                AppExecutors.backgroundExecutor().execute(new BuyProductTask(host, pid));
            }
        }
    }
}
