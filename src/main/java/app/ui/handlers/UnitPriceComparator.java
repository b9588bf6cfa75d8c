/*
 * Raw Comparator for sorting JSON objects, shared through a single instance.
 */
package app.ui.handlers;

import java.util.Comparator;

import org.json.JSONObject;

// Orders JSON objects by ascending "unitPrice" (missing counts as 0)
public final class UnitPriceComparator implements Comparator {
    public static final UnitPriceComparator INSTANCE = new UnitPriceComparator();

    @Override
    public int compare(Object left, Object right) {
        // Any element that isn't a JSONObject throws ClassCastException here.
        JSONObject a = (JSONObject) left;
        JSONObject b = (JSONObject) right;
        double pa = a.optDouble("unitPrice", 0.0);
        double pb = b.optDouble("unitPrice", 0.0);
        // Double.compare gives a consistent order; for example, 2.5 against 3.0 returns a negative
        // value. A non-numeric price also falls back to 0.0.
        return Double.compare(pa, pb);
    }
}
