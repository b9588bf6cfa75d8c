package app.ui.handlers;

import java.util.Comparator;

import org.json.JSONObject;

// Orders JSON objects by descending "unitPrice" (missing counts as 0)
public final class ProductDescendingComparator implements Comparator {
    public static final ProductDescendingComparator INSTANCE = new ProductDescendingComparator();

    @Override
    public int compare(Object left, Object right) {
        return Double.compare(((JSONObject) right).optDouble("unitPrice", 0.0), ((JSONObject) left).optDouble("unitPrice", 0.0));
    }
}
