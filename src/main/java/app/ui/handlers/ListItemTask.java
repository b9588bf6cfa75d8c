/*
 * Applies a listing result on the trade screen. Success closes the dialog and reloads the shelf
 * summary, revenue and products. Failure shows the server message, or a fallback.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import app.common.ui.util.UiHelper;

public final class ListItemTask implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;
    public final Dialog dialog;

    public ListItemTask(TradeFragment fragment, ApiResponse response, Dialog dialog) {
        this.fragment = fragment;
        this.response = response;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        TradeFragment f = fragment;
        ApiResponse resp = response;
        Dialog dlg = dialog;
        if (resp.isSuccess()) {
            Toast.makeText(f.getContext(), "上架成功！", Toast.LENGTH_SHORT).show();
            // The dialog is dismissed only on this path; on failure it stays open.
            dlg.dismiss();
            f.loadShelfSummary();
            f.loadShelfRevenue();
            f.loadShelfProducts();
            return;
        }
        String msg = resp.message;
        UiHelper.showToast(f, (msg != null && !msg.isEmpty()) ? msg : "上架失败", Toast.LENGTH_SHORT);
    }
}
