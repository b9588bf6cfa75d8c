// Stand-in for the ad SDK's cache of open key-value stores, by key, in memory.
package com.lorradex.storecache;

import android.content.Context;

import com.lorradex.kvstore.KvStore;

import java.util.HashMap;
import java.util.Map;

public final class CachedKvStores {
    private static final Map<String, KvStore> STORES = new HashMap<>();

    public static synchronized KvStore find(Context context, String key, boolean inMemory, int flags) {
        return STORES.get(key);
    }

    public static synchronized void put(String key, KvStore store) {
        STORES.put(key, store);
    }
}
