/*
 * Data holder for one production line, filled from a JSON object by fromJson and read by the
 * production line list loader. Parsing turns missing strings and JSON nulls read through
 * optStringOrEmpty into empty text, and the getters guard against null fields.
 */
package app.ui.handlers;

public class  ProductionLine {
  public long id;
  public String name;
  public String productName;
  public int dailyCapacity;
  public int cycleMinutes;
  public String status;
  public String productionStatus;
  public String layoutType;
  public String productGroup;
  public boolean unlocked = true;
  public long unlockCost;
  public String slots;

  public static ProductionLine fromJson(org.json.JSONObject o) {
    ProductionLine l = new ProductionLine();
    try {
      // The id falls back from id to lineId to productGroup, then to 0; {"lineId":5} gives id 5.
      l.id = o.optLong("id", o.optLong("lineId", o.optLong("productGroup", 0)));
      l.name = optStringOrEmpty(o, "name");
      l.productName = optStringOrEmpty(o, "productName");
      optStringOrEmpty(o, "priority");
      int cap = o.optInt("dailyCapacity", 0);
      l.dailyCapacity = cap;
      int cyc = o.optInt("cycleMinutes", 0);
      l.cycleMinutes = cyc;
      l.status = optStringOrEmpty(o, "status");
      l.productionStatus = optStringOrEmpty(o, "productionStatus");

      // 从后端读取产线类型
      l.layoutType = optStringOrEmpty(o, "layoutType");
      android.util.Log.d("ProductionLine", "fromJson: layoutType=" + l.layoutType + ", name=" + l.name);

      // A missing "productGroup" gives an empty group.
      Object pgObj = o.opt("productGroup");
      // Any JSON type is kept as text, so a numeric group 7 becomes "7"; a JSON null value gives
      // the text null here, not empty.
      l.productGroup = pgObj != null ? pgObj.toString() : "";

      // unlocked stays true unless the key is present; a non-boolean value is true except the text
      // false in any case, so "FALSE" gives false and 0 gives true.
      if (o.has("unlocked")) {
        Object uObj = o.get("unlocked");
        if (uObj instanceof Boolean) {
          l.unlocked = (Boolean) uObj;
        } else {
          l.unlocked = !"false".equalsIgnoreCase(uObj.toString());
        }
      }
      l.unlockCost = o.optLong("unlockCost", 0);
      org.json.JSONArray sa = o.optJSONArray("slots");
      // slots keeps the raw array text and stays null when the key is missing or is not an array.
      if (sa != null) l.slots = sa.toString();
    } catch (Exception e) {}
    return l;
  }

  /** 处理JSON null值: optString在key存在但值为null时返回字符串"null"，需要特殊处理 */
  public static String optStringOrEmpty(org.json.JSONObject o, String key) {
    String val = o.optString(key, "");
    if (val == null || "null".equalsIgnoreCase(val)) return "";
    return val;
  }

  public String getName() { return name != null ? name : ""; }
  public String getProductionStatus() { return productionStatus != null ? productionStatus : ""; }
  public String getLayoutType() { return layoutType != null ? layoutType : ""; }

  public String getLayoutTypeLabel() {
    // Matching ignores case, so "flow" maps like FLOW; any other value returns layoutType
    // unchanged, which is null when the field is null.
    String lt = layoutType != null ? layoutType.toUpperCase() : "";
    switch (lt) {
      case "FLOW": return "流水生产线";
      case "FLEXIBLE": return "柔性生产线";
      case "PRECISION": return "精密线";
      default: return layoutType;
    }
  }
}
