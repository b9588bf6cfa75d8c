/*
 * Requests a warehouse upgrade for the given player and posts the parsed reply to
 * WarehouseUpgradeResultTask on the activity's uiHandler. Any exception from the request or
 * parsing posts a network error toast instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.InventoryActivity;

public final class  WarehouseUpgradeTask implements Runnable {
  public final InventoryActivity activity;
  public final long playerId;

  public WarehouseUpgradeTask(InventoryActivity activity, long playerId) {
    this.activity = activity;
    this.playerId = playerId;
  }

  @Override
  public final void run() {
    try {
      String resultJson = ApiClient.post("/player/" + playerId + "/upgradeWarehouse", "{}");
      ApiResponse resp = new ApiResponse(resultJson);
      activity.uiHandler.post(new WarehouseUpgradeResultTask(activity, resp));
    } catch (Exception e) {
      activity.uiHandler.post(new InventoryNetworkErrorToast(activity));
    }
  }}
