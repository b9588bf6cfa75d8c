// Stand-in for the ad SDK's key-value store factory: it opens one store per key and keeps it in memory.
package com.lorradex.kvfactory;

import com.lorradex.kvstore.KvStore;

import java.util.HashMap;
import java.util.Map;

public class KvStoreFactory {
    private final Map<String, KvStore> stores = new HashMap<>();

    public synchronized KvStore get(String key) {
        return stores.computeIfAbsent(key, KvStore::new);
    }
}
