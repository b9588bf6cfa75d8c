/*
 * Turns an equipment-list response into the devices that fit one slot, then either opens the
 * picker with them or shows a toast. The caller supplies the allowed type strings and the slot
 * type. A failed or empty response, a parse error and an empty match list each end in a different
 * toast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class FilterDevicesTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;
    public final List allowedTypes;
    public final int type;

    public FilterDevicesTask(ProductionLineDetailActivity activity, ApiResponse response, List allowedTypes, int type) {
        this.activity = activity;
        this.response = response;
        this.allowedTypes = allowedTypes;
        this.type = type;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity a = activity;
        ApiResponse resp = response;
        List types = allowedTypes;
        int tt = type;
        // Starts as the load-failure message, which is used when the response failed or carried no
        // data.
        String errorMsg = "\u52a0\u8f7d\u8bbe\u5907\u5931\u8d25";
        if (resp.isSuccess() && resp.hasData()) {
            try {
                // Switched before parsing, so any exception from here on reports a parse failure
                // instead.
                errorMsg = "\u89e3\u6790\u8bbe\u5907\u6570\u636e\u5931\u8d25";
                JSONArray arr = new JSONArray(resp.data);
                ArrayList<Equipment> available = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    Equipment eq = Equipment.fromJson(arr.getJSONObject(i));
                    // Matches case-insensitively against each allowed type. The break stops at the
                    // first hit, so a device is added once even if the list repeats a type: with
                    // allowed ["cnc","CNC"], a device of type "Cnc" is added once.
                    for (String et : (List<String>) types) {
                        if (et.equalsIgnoreCase(eq.getTypeOrEmpty())) {
                            available.add(eq);
                            break;
                        }
                    }
                }
                if (available.isEmpty()) {
                    // The toast names the slot through slotTypeLabel, and the picker is not
                    // opened.
                    Toast.makeText(a, "\u6ca1\u6709\u53ef\u7528\u7684" + a.slotTypeLabel(tt) + "\u8bbe\u5907", Toast.LENGTH_SHORT).show();
                    return;
                }
                a.showEquipmentPicker(available, tt);
                return;
            } catch (Exception e) {
                Toast.makeText(a, errorMsg, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(a, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
