/*
 * Reports the outcome of a reputation restore request with a short toast, using the fragment's
 * activity as the context.
 */
package app.ui.handlers;

import android.widget.Toast;

public final class TrustRestoreResultTask implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;

    public TrustRestoreResultTask(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = fragment;
        ApiResponse r = response;
        if (r.isSuccess()) {
            Toast.makeText(tradeFragment.getActivity(), "信誉分恢复成功", Toast.LENGTH_SHORT).show();
            // The reputation is reloaded only on success, so the new score is shown.
            tradeFragment.loadReputation();
        } else {
            Toast.makeText(tradeFragment.getActivity(), "信誉分恢复失败", Toast.LENGTH_SHORT).show();
        }
    }
}
