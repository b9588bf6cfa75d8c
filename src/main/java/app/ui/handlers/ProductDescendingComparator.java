package app.ui.handlers;

import java.util.Comparator;

// Orders JSON objects by descending "unitPrice": UnitPriceComparator with the sides swapped
public final class ProductDescendingComparator implements Comparator {
    public static final ProductDescendingComparator INSTANCE = new ProductDescendingComparator();

    /**
     * Swapping the arguments reverses the order: prices 5 and 9 sort as 9, 5.
     */
    @Override
    public int compare(Object left, Object right) {
        return UnitPriceComparator.INSTANCE.compare(right, left);
    }
}
