// Stand-in for the ad SDK's memory-only key-value stores: a new store each time.
package com.lorradex.memstore;

import com.lorradex.kvstore.KvStore;

public final class MemoryKvStores {
    public static KvStore create(String key) {
        return new KvStore(key);
    }
}
