/*
 * Raw comparator over Strings that puts the key first and the rest in reverse natural order; for
 * key "b", ["a","c","b"] sorts to ["b","c","a"].
 */
package app.ui.handlers;

import java.util.Comparator;

public final
class StringPriorityComparator implements Comparator {
    public final String key;

    public StringPriorityComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Object a, Object b) {
        String priorityKey = key;
        String cA = (String) a;
        String cB = (String) b;
        if (cA.equals(priorityKey)) return -1;
        if (cB.equals(priorityKey)) return 1;
        return cB.compareTo(cA);
    }
}
