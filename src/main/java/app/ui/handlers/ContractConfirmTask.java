/*
 * Confirms a market contract with the server in the background and routes the parsed reply, or the
 * caught exception, back onto the fragment's UI thread.
 */
package app.ui.handlers;

import android.util.Log;

public final class ContractConfirmTask implements Runnable {
    public final TradeFragment fragment;
    public final String contractId;

    public ContractConfirmTask(TradeFragment fragment, String contractId) {
        this.fragment = fragment;
        this.contractId = contractId;
    }

    @Override
    public final void run() {
        try {
            // The id sits between slashes with a trailing slash, e.g. /market/order/abc/confirm/,
            // and the body is empty.
            String resp = ApiClient.post("/market/order/" + contractId + "/confirm/", "");
            Log.d("TradeFragment", "confirm contract resp: " + resp);
            ApiResponse response = new ApiResponse(resp);
            // getActivity() returns null once the fragment is detached; the check drops the result
            // then instead of posting it.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SignContractTask(fragment, response));
            }
        } catch (Exception e) {
            Log.e("TradeFragment", "confirm contract error", e);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ContractSignErrorToast(fragment, e));
            }
        }
    }
}
