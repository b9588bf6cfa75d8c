/*
 * Holds one tech research record built from JSON. fromJson reads id, playerId and category without
 * storing them, and keeps techCode, techName, status and a parsed finishTime. isCompleted is true
 * only for the exact status COMPLETED. getRemainingSeconds counts down from finishTime to the
 * current clock.
 */
package app.ui.handlers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 科技研发记录
 */
public class TechRecord {
    public String techCode;
    public String techName;
    public String status;
    public Date finishTime;

    public static TechRecord fromJson(JSONObject json) {
        TechRecord tr = new TechRecord();
        json.optLong("id", 0L);
        json.optLong("playerId", 0L);
        tr.techCode = json.optString("techCode", "");
        tr.techName = json.optString("techName", "");
        json.optString("category", "");
        tr.status = json.optString("status", "");

        // A missing or empty finishTime leaves the field null, so getRemainingSeconds returns 0.
        String ft = json.optString("finishTime", "");
        if (ft != null && !ft.isEmpty()) {
            try {
                // A trailing Z is rewritten as +00:00 before parsing.
                ft = ft.replace("Z", "+00:00");
                // 去掉秒后面的小数部分，保留时区偏移
                if (ft.contains(".") && ft.lastIndexOf(".") > ft.lastIndexOf("T")) {
                    int dotIdx = ft.lastIndexOf(".");
                    int plusIdx = ft.indexOf("+", dotIdx);
                    if (plusIdx < 0) plusIdx = ft.indexOf("-", dotIdx);
                    if (plusIdx > dotIdx) {
                        ft = ft.substring(0, dotIdx) + ft.substring(plusIdx);
                    } else if (dotIdx > 0) {
                        ft = ft.substring(0, dotIdx);
                    }
                }

                // A time with an offset is read in that offset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
                // The pattern needs whole seconds and a colon-style offset such as +08:00.
                try {
                    tr.finishTime = sdf.parse(ft);
                } catch (ParseException e) {
                    // Without an offset the time is local.
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    // If this parse also fails, the outer catch swallows the error and finishTime
                    // stays null.
                    tr.finishTime = sdf.parse(ft);
                }
            } catch (Exception ignored) {}
        }
        return tr;
    }

    public boolean isCompleted() {
        return "COMPLETED".equals(status);
    }

    /**
     * The result is rounded down to whole seconds, so 2500 ms remaining gives 2. A finish time
     * that has passed, or a null one, gives 0.
     */
    public long getRemainingSeconds() {
        if (finishTime == null) return 0;
        long remaining = finishTime.getTime() - System.currentTimeMillis();
        return remaining > 0 ? remaining / 1000 : 0;
    }
}
