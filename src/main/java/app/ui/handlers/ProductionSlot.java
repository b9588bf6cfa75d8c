/*
 * Model for one equipment slot on a production line, built from server JSON by fromJson. fromJson
 * accepts either a nested slot/equipment shape or a flat one. Strings are read through getString,
 * which turns missing keys and the literal text null into an empty string. The parsed status then
 * drives the color and label helpers.
 */
package app.ui.handlers;

import android.util.Log;

import org.json.JSONObject;

public class ProductionSlot {
    public long equipmentId;
    public String equipmentName;
    public int slotIndex;
    public String slotName;
    public String status; // IDLE, WORKING, MAINTENANCE, FAULT
    public long unlockCost;
    public boolean unlocked = true; // 默认已解锁

    /**
     * True only when the slot is still locked, holds no equipment (id 0 or less) and is not FAULT,
     * case-insensitive.
     */
    public boolean isLockedAndEmpty() {
        return !unlocked && equipmentId <= 0 && !"FAULT".equalsIgnoreCase(status);
    }

    public static ProductionSlot fromJson(JSONObject slotData) {
        ProductionSlot s = new ProductionSlot();
        try {
            JSONObject slot = slotData.optJSONObject("slot");
            JSONObject equip = slotData.optJSONObject("equipment");

            // 兼容不同的数据格式
            if (slot == null) slot = slotData;

            slot.optLong("id", slot.optLong("slotId", 0));
            // The index falls back to sequence, and to 1 when neither key is present.
            s.slotIndex = slot.optInt("slotIndex", slot.optInt("sequence", 1));
            s.slotName = getString(slot, "name");
            if (s.slotName.isEmpty()) s.slotName = getString(slot, "slotName");
            // unlocked accepts a JSON boolean or any other value. A non-boolean value locks the
            // slot only when its text is false in any case. So "FALSE" locks the slot, while 0,
            // "no" or a JSON null stay unlocked.
            if (slot.has("unlocked")) {
                Object o = slot.get("unlocked");
                if(o instanceof Boolean)
                {
                    s.unlocked = (Boolean) o;
                }else{
                    s.unlocked = !"false".equalsIgnoreCase(o.toString());
                }
            } else {
                // A missing key means unlocked, matching the field default.
                s.unlocked = true;
            }

            Log.e("fromJson",""+s.unlocked);
            s.unlockCost = slot.optLong("unlockCost", 0);

            // 优先使用equipment对象，兼容扁平结构
            if (equip != null) {
                s.equipmentId = equip.optLong("id", equip.optLong("equipmentId", 0));
                s.equipmentName = getString(equip, "equipName");
                if (s.equipmentName.isEmpty()) s.equipmentName = getString(equip, "name");
                equip.optInt("quantityPerBatch", equip.optInt("throughputPerHour", 0));
                s.status = getString(equip, "status");
            } else {
                // 从扁平结构读取
                s.equipmentId = slotData.optLong("equipmentId", slotData.optLong("deviceId", 0));
                s.equipmentName = getString(slotData, "equipmentName");
                if (s.equipmentName.isEmpty()) s.equipmentName = getString(slotData, "deviceName");
                if (s.equipmentName.isEmpty()) s.equipmentName = getString(slotData, "equipName");
                slotData.optInt("quantityPerBatch", slotData.optInt("throughputPerHour", 0));
                s.status = getString(slotData, "status");
            }

            // 读取槽位状态
            if (s.status.isEmpty()) s.status = getString(slot, "status");
            if (s.status.isEmpty()) s.status = getString(slot, "slotStatus");
        } catch (Exception e) {
            // ignore parse errors
        }
        return s;
    }

    /**
     * optString with an empty fallback. A JSON null comes back as the text null, which is also
     * mapped to empty.
     */
    public static String getString(JSONObject json, String key) {
        String value = json.optString(key, "");
        return value == null || "null".equalsIgnoreCase(value) ? "" : value;
    }

    public String getEquipmentName() {
        return equipmentName != null ? equipmentName : "";
    }

    public String getSlotName() {
        return slotName != null ? slotName : "";
    }

    /**
     * Case-insensitive, because status is upper-cased first, so working matches WORKING. Any
     * unlisted value gets the same gray as EMPTY.
     */
    public int getStatusColor() {
        switch (status.toUpperCase()) {
            case "WORKING":
            case "RUNNING":
                return 0xFF4CAF50; // 绿色 - 工作中
            case "IDLE":
            case "WAITING":
                return 0xFFF5A623; // 黄色 - 空闲
            case "FAULT":
            case "BROKEN":
                return 0xFFE91E63; // 红色 - 故障
            case "MAINTENANCE":
                return 0xFF4A90D9; // 蓝色 - 维护中
            case "EMPTY": default:
                return 0xFF888B93; // 灰色 - 空位
        }
    }

    /**
     * Unknown statuses are shown as their raw text, unlike getStatusColor, which turns them gray.
     * RUNNING and WORKING share a color but get different labels.
     */
    public String getStatusText() {
        switch (status.toUpperCase()) {
            case "WORKING": return "工作中";
            case "RUNNING": return "运行中";
            case "IDLE": return "空闲";
            case "WAITING": return "待料中";
            case "FAULT":
            case "BROKEN": return "故障";
            case "MAINTENANCE": return "维护中";
            case "EMPTY": return "空位";
            default: return status;
        }
    }
}
