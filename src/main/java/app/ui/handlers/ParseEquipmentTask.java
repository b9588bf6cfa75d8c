/*
 * Turns an equipment response into the activity's equipment list and then refreshes the list. The
 * data holds an object named equipmentByGeneration, and each of its keys maps to an array of
 * equipment objects. Every array is flattened into one list in the order the keys are iterated.
 */
package app.ui.handlers;

import com.example.heartofindustry.EquipmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseEquipmentTask implements Runnable {
    public final EquipmentActivity activity;
    public final ApiResponse result;

    public ParseEquipmentTask(EquipmentActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // Success breaks out of the block and skips the clear below. A failed response, missing
        // data or a parse exception falls through to it.
        parse:
        {
            if (result.isSuccess() && result.hasData()) {
                try {
                    JSONObject byGeneration = new JSONObject(result.data).optJSONObject("equipmentByGeneration");
                    ArrayList<Equipment> list = new ArrayList<>();
                    // A missing equipmentByGeneration object yields an empty list rather than a
                    // failure.
                    if (byGeneration != null) {
                        Iterator<String> keys = byGeneration.keys();
                        while (keys.hasNext()) {
                            // Keys whose value isn't an array are skipped.
                            JSONArray array = byGeneration.optJSONArray(keys.next());
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    list.add(Equipment.fromJson(array.getJSONObject(i)));
                                }
                            }
                        }
                    }
                    // The new list replaces the field only after every entry parses. A parse error
                    // midway discards the partial list, and the old list is cleared below.
                    activity.allEquipment = list;
                    break parse;
                } catch (Exception e) {
                    // parse failure falls through to clearing the list
                }
            }
            // Clears the existing list in place, so allEquipment must already be non-null on this
            // path.
            activity.allEquipment.clear();
        }
        // Runs on every path, so the screen reflects either the new list or an empty one.
        activity.refreshEquipmentList();
    }
}
