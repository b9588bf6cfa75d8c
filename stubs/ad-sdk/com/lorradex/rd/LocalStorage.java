// Stand-in for the ad SDK's local storage of per-page data slots, in memory.
package com.lorradex.rd;

import java.util.HashMap;
import java.util.Map;

public final class LocalStorage {
    private static final Map<String, Object> SLOTS = new HashMap<>();

    public static synchronized void put(String pageId, int slot, Object value) {
        SLOTS.put(pageId + "/" + slot, value);
    }

    public static synchronized Object get(String pageId, int slot) {
        return SLOTS.get(pageId + "/" + slot);
    }
}
