/*
 * Posts an empty body to /market/order/{contractId}/reject/ synchronously inside run(), wraps the
 * reply in an ApiResponse, and passes it to RejectContractResultRunnable on the UI thread. An
 * exception from the request or from building the ApiResponse goes to RejectFailureToastTask
 * instead. If the fragment has no activity at that point, either outcome is dropped.
 */
package app.ui.handlers;

import android.util.Log;

/**
 * 拒绝合同请求
 */
public final class RejectContractRequestRunnable implements Runnable {
    public final TradeFragment fragment;
    public final String contractId;

    public RejectContractRequestRunnable(TradeFragment fragment, String contractId) {
        this.fragment = fragment;
        this.contractId = contractId;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = this.fragment;
        try {
            // contractId is placed into the path exactly as given.
            String response = ApiClient.post("/market/order/" + contractId + "/reject/", "");
            Log.d("TradeFragment", "reject contract resp: " + response);
            ApiResponse apiResponse = new ApiResponse(response);
            if (tradeFragment.getActivity() != null) {
                tradeFragment.getActivity().runOnUiThread(new RejectContractResultRunnable(tradeFragment, apiResponse));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "reject contract error", e);
            if (tradeFragment.getActivity() != null) {
                tradeFragment.getActivity().runOnUiThread(new RejectFailureToastTask(tradeFragment, e));
            }
        }
    }
}
