/*
 * Holds one tech entry parsed from JSON by fromJson, with helpers that treat JSON null and the
 * literal "null" as no text.
 */
package app.ui.handlers;

import org.json.JSONObject;

public class TechInfo {

    public String techCode;
    public String techName;
    public String category;
    public int techPointsCost;
    public int goldCost;
    public int researchMinutes;
    public int industrialStage;
    public String effect;
    public int qualityBonus;
    public int efficiencyBonus;
    public int costReduction;
    public String specialEffect;

    public String status;

    /**
     * Missing keys fall back to empty strings or zero, and industrialStage falls back to 1; every
     * parsed entry starts with status "available".
     */
    public static TechInfo fromJson(JSONObject json) {
        TechInfo t = new TechInfo();
        t.techCode = json.optString("techCode", "");
        t.techName = json.optString("techName", "");
        t.category = json.optString("category", "");
        json.optString("partTrack", "");
        t.techPointsCost = json.optInt("techPointsCost", 0);
        t.goldCost = json.optInt("goldCost", 0);
        t.researchMinutes = json.optInt("researchMinutes", 0);
        json.optString("requiredTech", "");
        t.industrialStage = json.optInt("industrialStage", 1);
        json.optInt("unlockSeason", 1);
        json.optInt("sortOrder", 0);
        t.effect = optNonNullString(json, "effect");
        t.qualityBonus = json.optInt("qualityBonus", 0);
        t.efficiencyBonus = json.optInt("efficiencyBonus", 0);
        t.costReduction = json.optInt("costReduction", 0);
        t.specialEffect = optNonNullString(json, "specialEffect");
        t.status = "available";
        return t;
    }

    /**
     * True only for a non-null, non-empty string other than "null", so hasText("null") is false.
     */
    public static boolean hasText(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s);
    }

    /** optString 对 JSONNull 返回字面量 "null"，过滤掉 */
    public static String optNonNullString(JSONObject json, String key) {
        // isNull is true both for an absent key and for JSON null, so either gives ""; a string
        // value of "null" is also dropped below.
        if (json.isNull(key)) return "";
        String v = json.optString(key, "");
        return "null".equals(v) ? "" : v;
    }
}
