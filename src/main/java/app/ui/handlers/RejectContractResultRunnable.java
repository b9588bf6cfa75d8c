/*
 * On success, shows a toast saying the contract was rejected with reputation -10, then reloads
 * both the contracts and the reputation. On failure, shows the server message, or 拒绝失败 when it is
 * null or empty, through UiHelper.showToast.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.common.ui.util.UiHelper;

/**
 * 拒绝合同结果更新
 */
public final class RejectContractResultRunnable implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse result;

    public RejectContractResultRunnable(TradeFragment fragment, ApiResponse result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = this.fragment;
        ApiResponse apiResponse = this.result;
        if (apiResponse.isSuccess()) {
            Toast.makeText(tradeFragment.getContext(), "合同已拒绝，信誉分-10", Toast.LENGTH_SHORT).show();
            tradeFragment.loadContracts();
            tradeFragment.loadReputation();
            return;
        }
        String message = apiResponse.message;
        if (message == null || message.isEmpty()) {
            message = "拒绝失败";
        }
        UiHelper.showToast(tradeFragment, message, Toast.LENGTH_SHORT);
    }
}
