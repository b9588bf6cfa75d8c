/*
 * Confirms taking a product off the shelf. The dialog is dismissed first, so it closes even when
 * the id is rejected. A non-positive product id produces an invalid-id toast through UiHelper, and
 * a positive id queues an OffShelfTask on the background executor.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;

public final class OffShelfConfirmListener implements View.OnClickListener {
    public final TradeFragment host;
    public final Dialog dialog;
    public final long productId;

    public OffShelfConfirmListener(TradeFragment host, Dialog dialog, long productId) {
        this.host = host;
        this.dialog = dialog;
        this.productId = productId;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.productId <= 0) {
            UiHelper.showToast(host, "商品ID无效", Toast.LENGTH_SHORT);
        } else {
            AppExecutors.backgroundExecutor().execute(new OffShelfTask(host, this.productId));
        }
    }
}
