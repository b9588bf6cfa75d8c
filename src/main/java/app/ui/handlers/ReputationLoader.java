/*
 * Background job that fetches the market reputation score and posts a ReputationLoadTask to the UI
 * thread, or a ClearTextTask when the request or parsing throws. Either one is dropped if the
 * fragment no longer has an activity.
 */
package app.ui.handlers;

public final class ReputationLoader implements Runnable {
    public final TradeFragment fragment;

    public ReputationLoader(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TradeFragment self = fragment;
        try {
            String resp = ApiClient.get("/market/reputation/");
            android.util.Log.d("TradeFragment", "reputation score resp: " + resp);
            ApiResponse r = new ApiResponse(resp);
            if (self.getActivity() != null) {
                self.getActivity().runOnUiThread(new ReputationLoadTask(self, r));
            }
        } catch (Exception e) {
            android.util.Log.e("TradeFragment", "load reputation score error", e);
            if (self.getActivity() != null) {
                self.getActivity().runOnUiThread(new ClearTextTask(self));
            }
        }
    }
}
