// Stand-in for the ad SDK's key-value store: one named store.
package com.lorradex.kvstore;

public class KvStore {
    public final String key;

    public KvStore(String key) {
        this.key = key;
    }
}
