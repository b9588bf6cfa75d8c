/*
 * Data holder for one piece of equipment, filled from a server JSON object by fromJson, with
 * helpers that map its generation to a display color and its type to a Chinese category label.
 */
package app.ui.handlers;

import org.json.JSONObject;

public class EquipmentInfo {
    public long equipId;
    public String equipName;
    public String equipType;
    public int equipGeneration;
    public String productName;
    public double qualityBase;
    public int quantityPerBatch;
    public int batchMinutes;
    public long goldCost;

    /**
     * Generations 2 to 4 get their own ARGB colors; 1 (the parse default) and any other value fall
     * back to gray.
     */
    public int getGenerationColor() {
        switch (equipGeneration) {
            case 2: return 0xFF4A90D9; // 第二代 蓝
            case 3: return 0xFF4CAF50; // 第三代 绿
            case 4: return 0xFFF5A623; // 第四代 橙
            default: return 0xFF888B93; // 其他 灰
        }
    }

    public static EquipmentInfo fromJson(JSONObject obj) {
        EquipmentInfo e = new EquipmentInfo();
        try {
            // Each field uses an opt getter with a default, so a missing key yields 0, 1 for
            // generation, or an empty string rather than an exception.
            e.equipId = obj.optLong("id", 0);
            e.equipName = optStringOrEmpty(obj, "equipName");
            e.equipType = optStringOrEmpty(obj, "equipType");
            e.equipGeneration = obj.optInt("equipGeneration", 1);
            e.productName = optStringOrEmpty(obj, "productName");
            e.qualityBase = obj.optDouble("qualityBase", 0);
            e.quantityPerBatch = obj.optInt("quantityPerBatch", 0);
            e.batchMinutes = obj.optInt("batchMinutes", 0);
            e.goldCost = obj.optLong("goldCost", 0);
        } catch (Exception ignored) { }
        return e;
    }

    public static String optStringOrEmpty(JSONObject obj, String key) {
        // A JSON null can come back as the text "null"; that and any case variant of it are mapped
        // to an empty string.
        String v = obj.optString(key, "");
        return (v == null || "null".equalsIgnoreCase(v)) ? "" : v;
    }

    public String getCategoryLabel() {
        // Matching is case-insensitive, so "processing" also maps to 加工; unknown types are
        // returned unchanged.
        switch (equipType.toUpperCase()) {
            case "PROCESSING": return "加工";
            case "ASSEMBLY": return "装配";
            case "LOGISTICS": return "物流";
            case "AUXILIARY": return "辅助";
            case "QUALITY": return "质检";
            default: return equipType;
        }
    }
}
