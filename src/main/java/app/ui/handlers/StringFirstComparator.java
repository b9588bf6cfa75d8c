/*
 * Comparator over strings that places a chosen target value ahead of all others.
 */
package app.ui.handlers;

public final class StringFirstComparator implements java.util.Comparator {
    public final String target;

    public StringFirstComparator(String target) {
        this.target = target;
    }

    // 目标值排在最前，其余按降序排列
    @Override
    public final int compare(Object obj, Object obj2) {
        String first = (String) obj;
        String second = (String) obj2;
        // With target b, sorting a, c, b gives b, c, a; every element must be a non-null String,
        // or the cast or the equals call throws.
        return first.equals(target) ? -1 : second.equals(target) ? 1 : second.compareTo(first);
    }
}
