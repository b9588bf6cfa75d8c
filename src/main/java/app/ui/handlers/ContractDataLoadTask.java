/*
 * Fetches the trade fragment's contract list, then passes the parsed response, or the caught
 * exception, to a task run through runOnUiThread. Nothing is posted once the fragment has no
 * activity.
 */
package app.ui.handlers;

public final class  ContractDataLoadTask implements Runnable {
  public final TradeFragment fragment;

  public ContractDataLoadTask(TradeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    try {
      // Chips 2 and 3 select the player's own orders; every other chip index reads the seller
      // filter endpoint.
      boolean isMyListing = fragment.selectedChip == 2 || fragment.selectedChip == 3;
      String urlPath = isMyListing ? "/market/order/my/" : "/market/order/seller/filter/";
      String resultJson = ApiClient.get(urlPath);
      android.util.Log.d("TradeFragment", "contract data resp: " + resultJson);
      ApiResponse resp = new ApiResponse(resultJson);
      if (fragment.getActivity() != null) {
        fragment.getActivity().runOnUiThread(new ContractListUpdater(fragment, resp, isMyListing));
      }
    } catch (Exception e) {
      android.util.Log.e("TradeFragment", "load contract data error", e);
      if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new LoadErrorTask(fragment, e));
    }
  }}
