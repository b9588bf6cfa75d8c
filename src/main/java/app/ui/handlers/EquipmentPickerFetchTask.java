/*
 * Fetches the candidate equipment for one slot of the production line detail screen, for use on a
 * worker thread. It picks the endpoint from the line's layout type and makes a synchronous GET. It
 * then wraps the body in an ApiResponse and posts a FilterDevicesTask, carrying the slot list and
 * position, to the activity's mainHandler. If any exception is thrown, it posts a connection-error
 * toast instead, so the UI is touched only through mainHandler.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

import java.util.List;

public final class EquipmentPickerFetchTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final long playerId;
    public final List slots;
    public final int position;

    public EquipmentPickerFetchTask(ProductionLineDetailActivity productionLineDetailActivity, long playerId, List list, int position) {
        this.activity = productionLineDetailActivity;
        this.playerId = playerId;
        this.slots = list;
        this.position = position;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity detailActivity = this.activity;
        try {
            String path;
            String prefix;
            // Precision lines may only use high-generation equipment
            if ("PRECISION".equalsIgnoreCase(detailActivity.layoutType)) {
                // equalsIgnoreCase matches the layout type in any letter case. A null layoutType
                // never matches, so it falls through to the available list.
                path = "/equipment/" + playerId + "/high-generation";
                prefix = "PRECISION line: calling ";
            } else {
                path = "/equipment/" + playerId + "/available";
                prefix = "Non-PRECISION line: calling ";
            }
            Log.d("EquipmentPicker", prefix + path);
            String body = ApiClient.get(path);
            // Only the first 200 characters of the body are logged. A null body is logged as the
            // text null and is still passed to ApiResponse.
            Log.d("EquipmentPicker", "API response: "
                    + (body != null ? body.substring(0, Math.min(body.length(), 200)) : "null"));
            ApiResponse response = new ApiResponse(body);
            detailActivity.mainHandler.post(new FilterDevicesTask(detailActivity, response, slots, position));
        } catch (Exception e) {
            detailActivity.mainHandler.post(new ShowDetailConnectionErrorToast(detailActivity));
        }
    }
}
