/*
 * Data holder for one piece of equipment, built from a server JSON object by fromJson and then
 * read by display helpers that turn its type, status, grade, generation, durability and quality
 * into labels and ARGB colours. fromJson never throws: absent keys get defaults, and an exception
 * stops filling fields but still returns the object.
 */
package app.ui.handlers;

import org.json.JSONObject;

public class Equipment {
    public long equipmentId;
    public String name;
    public String type;
    public String grade;
    public int durability;
    public int maxDurability;
    public String status;
    public String productName;
    public int generation;
    public double qualityBase;
    public int quantityPerBatch;
    public int batchMinutes;

    /**
     * Name and type fall back to equipName and equipType when the primary key is missing, empty or
     * the text "null". Generation prefers equipGeneration, then generation, then 1. maxDurability
     * defaults to 100 and the other numbers to 0.
     */
    public static Equipment fromJson(JSONObject json) {
        Equipment e = new Equipment();
        try {
            e.equipmentId = json.optLong("id", 0);
            e.name = optNonNullString(json, "name");
            if (e.name.isEmpty()) e.name = optNonNullString(json, "equipName");
            e.type = optNonNullString(json, "type");
            if (e.type.isEmpty()) e.type = optNonNullString(json, "equipType");
            e.grade = optNonNullString(json, "grade");
            e.durability = json.optInt("durability", 0);
            e.maxDurability = json.optInt("maxDurability", 100);
            e.status = optNonNullString(json, "status");
            e.productName = optNonNullString(json, "productName");
            e.generation = json.optInt("equipGeneration", json.optInt("generation", 1));
            e.qualityBase = json.optDouble("qualityBase", 0);
            e.quantityPerBatch = json.optInt("quantityPerBatch", 0);
            e.batchMinutes = json.optInt("batchMinutes", 0);
            if (json.has("slotIndex") && !json.isNull("slotIndex")) {
                json.optInt("slotIndex", -1);
            }
        } catch (Exception ignored) {}
        return e;
    }

    // treats a literal "null" value as empty
    public static String optNonNullString(JSONObject json, String key) {
        String v = json.optString(key, "");
        if (v == null || "null".equalsIgnoreCase(v)) return "";
        return v;
    }

    public String getNameOrEmpty() { return name != null ? name : ""; }

    public String getTypeOrEmpty() {
        return type != null ? type : "";
    }

    /**
     * Matches case-insensitively. PROCESSING and MACHINING share one label, and QUALITY and QC
     * share another. An unknown type is returned unchanged.
     */
    public String getTypeLabel() {
        String t = type.toUpperCase();
        switch (t) {
            case "PROCESSING": return "加工";
            case "ASSEMBLY": return "装配";
            case "QUALITY": case "QC": return "质检";
            case "AUXILIARY": return "辅助";
            case "MACHINING": return "加工";
            case "LOGISTICS": return "物流";
            default: return type;
        }
    }

    /**
     * For example, type "assembly" with productName "X" gives the assembly label, then " · ", then
     * X; a null or empty product name leaves just the label.
     */
    public String getTitle() {
        StringBuilder sb = new StringBuilder(getTypeLabel());
        String pn = productName;
        if (pn != null && !pn.isEmpty()) {
            sb.append(" · ").append(pn);
        }
        return sb.toString();
    }

    /**
     * Multiplies in long so a large durability cannot overflow int before the division; for
     * example, 45 of 60 gives 4500 / 60 = 75. A non-positive maximum yields 0 instead of dividing
     * by zero.
     */
    public int getDurabilityPercent() {
        if (maxDurability <= 0) return 0;
        return (int) (durability * 100L / maxDurability);
    }

    /**
     * Uses three bands on the percent: 70 and up, 40 to 69, and below 40. The 75 from the example
     * above lands in the first band.
     */
    public int getDurabilityColor() {
        int pct = getDurabilityPercent();
        if (pct >= 70) return 0xFF4CAF50;
        if (pct >= 40) return 0xFFF5A623;
        return 0xFFE91E63;
    }

    public int getStatusColor() {
        switch (status.toUpperCase()) {
            case "WORKING": return 0xFF4CAF50;
            case "MAINTENANCE": return 0xFFF5A623;
            case "BROKEN": return 0xFFE74C3C;
            default: return 0xFF888B93;
        }
    }

    public String getStatusOrEmpty() { return status != null ? status : ""; }

    /**
     * Only generations 2 to 4 get their own colour; 1 and every other value share the default.
     */
    public int getGenerationColor() {
        switch (generation) {
            case 2: return 0xFF4A90D9;
            case 3: return 0xFF4CAF50;
            case 4: return 0xFFF5A623;
            default: return 0xFF888B93;
        }
    }

    public int getGradeColor() {
        switch (grade.toUpperCase()) {
            case "EXCELLENT": return 0xFFF5A623;
            case "FINE": return 0xFF9B59B6;
            default: return 0xFF888B93;
        }
    }

    /**
     * Uses three bands on qualityBase: at least 0.85, at least 0.80, and below that. For example,
     * 0.82 falls in the middle band.
     */
    public int getQualityColor() {
        return qualityBase >= 0.85 ? 0xFF4CAF50 : qualityBase >= 0.80 ? 0xFFF5A623 : 0xFFE91E63;
    }
}
