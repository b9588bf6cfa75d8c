/*
 * Applies an equipment-list response to the equipment screen. A successful response with data is
 * parsed as a JSON array, one Equipment per element, and the result replaces the activity's list.
 * In every other case the existing list is cleared. The list view and the stats are refreshed in
 * both cases, so the screen always matches allEquipment afterwards.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.EquipmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public final class EquipmentLoadTask implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse response;

    public EquipmentLoadTask(EquipmentActivity equipmentActivity, ApiResponse apiResponse) {
        this.activity = equipmentActivity;
        this.response = apiResponse;
    }

    @Override
    public final void run() {
        EquipmentActivity equipmentActivity = this.activity;
        ApiResponse apiResponse = this.response;
        boolean loaded = false;
        if (apiResponse.isSuccess() && apiResponse.hasData()) {
            try {
                JSONArray array = new JSONArray(apiResponse.data);
                Log.d("EquipDebug", "equipment: got " + array.length() + " items");
                ArrayList<Equipment> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(Equipment.fromJson(array.getJSONObject(i)));
                }
                // The list is assigned only after every element has parsed. If any element throws,
                // loaded stays false and the old list is cleared, so it is never left half-filled.
                equipmentActivity.allEquipment = list;
                loaded = true;
            } catch (Exception e) {
                Log.e("EquipDebug", "equipment parse error", e);
            }
        }
        // A failed or unparsable response empties the current list
        if (!loaded) {
            equipmentActivity.allEquipment.clear();
        }
        equipmentActivity.refreshEquipmentList();
        equipmentActivity.updateStats();
    }
}
