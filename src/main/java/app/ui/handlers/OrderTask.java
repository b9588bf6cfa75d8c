/*
 * Plain holder for one order task, filled from a JSON object by fromJson, with formatTpReward
 * giving display text for the TP reward.
 */
package app.ui.handlers;

import org.json.JSONObject;

public class OrderTask {
        public long itemId;
        public String name;
        public String grade;
        public String category;
        public int quantity;
        public int qualityRequired;
        public long goldReward;
        public int tpReward;
        public String techCode;

        /**
         * Each assigned field uses an opt getter with a default, so absent keys give 0, 0L or an
         * empty string rather than an exception. A null object still throws.
         */
        public static OrderTask fromJson(JSONObject j) {
            OrderTask t = new OrderTask();
            t.itemId = j.optLong("id", 0L);
            t.name = j.optString("name", "");
            t.grade = j.optString("grade", "");
            t.category = j.optString("category", "");
            j.optString("partTrack", "");
            t.quantity = j.optInt("quantity", 0);
            t.qualityRequired = j.optInt("qualityRequired", 0);
            t.goldReward = j.optLong("goldReward", 0L);
            t.tpReward = j.optInt("tpReward", 0);
            t.techCode = j.optString("techCode", "");
            j.optDouble("techTpFactor", 0.0);
            j.optInt("deadlineDay", 0);
            j.optInt("deadlineHour", 0);
            j.optInt("punctualityBonusPct", 0);
            j.optInt("qualityBonusPerPoint", 0);
            j.optString("status", "");
            j.optString("acceptedAt", "");
            return t;
        }

        /**
         * Builds a plus sign, the number and a TP suffix. For example, tpReward 15 gives +15 TP.
         */
        public String formatTpReward() {
            return "+" + tpReward + " TP";
        }
    }
