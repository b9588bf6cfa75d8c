/*
 * Applies a contract-signing result on the trade screen. Success shows a toast and reloads the
 * contracts. Failure shows the server message through UiHelper, or a fixed fallback when it is
 * null or empty.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.common.ui.util.UiHelper;

public final class SignContractTask implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;

    public SignContractTask(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        TradeFragment f = fragment;
        ApiResponse resp = response;
        if (resp.isSuccess()) {
            // The success toast uses the fragment's context, which getContext returns only while
            // the fragment is attached.
            Toast.makeText(f.getContext(), "合同签署成功！", Toast.LENGTH_SHORT).show();
            // Contracts are reloaded only on success.
            f.loadContracts();
            return;
        }
        String msg = resp.message;
        UiHelper.showToast(f, (msg != null && !msg.isEmpty()) ? msg : "签署失败", Toast.LENGTH_SHORT);
    }
}
