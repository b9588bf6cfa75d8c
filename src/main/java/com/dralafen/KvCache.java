/*
 * Builds a KvStore handle from settings gathered on a fluent builder. Callers set the store type,
 * key, memory mode, flags and context, then call build. Type 2 first asks CachedKvStores and falls
 * back to the factory path when that returns null; any other type goes straight to the factory
 * path. The factory path uses MemoryKvStores when inMemory is set, otherwise the service
 * registered as "kv_store_factory".
 */
package com.dralafen;

import android.content.Context;

import com.lorradex.kvfactory.KvStoreFactory;
import com.lorradex.kvstore.KvStore;
import com.lorradex.memstore.MemoryKvStores;
import com.lorradex.services.ServiceLocator;
import com.lorradex.storecache.CachedKvStores;

@com.adsdk.annotation.ModuleInfo(value = {0, 1, 881, 24})
public class KvCache {

    @com.adsdk.annotation.ModuleInfo(value = {0, 1, 881, 78})
    public static class Builder {
        // 连接参数
        public volatile int storeType;
        public volatile boolean inMemory;
        public volatile Context context;
        public volatile String key;
        public volatile int flags;

        // 是否命中缓存
        public volatile boolean hitCache;

        /**
         * 设置注册存储类型。
         * 2 表示先从缓存获取，其余值直接由工厂创建
         */
        public Builder setStoreType(int storeType) {
            this.storeType = storeType;
            return this;
        }

        /**
         * 设置执行上下文。
         */
        public Builder setContext(Context context) {
            // A null context keeps any earlier context and skips ContextHolder.init entirely.
            if (context == null) {
                return this;
            } else {
                // Stores the application context rather than the one passed in, and that same
                // object is handed to ContextHolder.init below.
                this.context = context.getApplicationContext();
            }
            ContextHolder.init(this.context);
            return this;
        }

        /**
         * 设置注册关键字。
         */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * 设置是否内存的。
         */
        public Builder setInMemory(boolean inMemory) {
            this.inMemory = inMemory;
            return this;
        }

        /**
         * 设置标志位。
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }


        /**
         * 构建存储连接：
         * 1、构建来自工厂的连接；
         * 2、构建来自缓存或工厂的连接。
         */
        public KvStore build() {
            // An unset storeType is 0, so a builder that never calls setStoreType goes to the
            // factory.
            switch (storeType) {
                case 2:
                    // 先从缓存获取，不存在则由工厂创建
                    return fetchFromCacheOrFactory();
                default:
                    // 来自工厂的连接
                    return fetchFromFactory();
            }
        }


        /**
         * 构建来自工厂的连接。
         */
        private KvStore fetchFromFactory() {
            // Only key and inMemory matter on this path; context and flags are ignored.
            if (inMemory) {
                // 内存存储连接
                return MemoryKvStores.create(key);
            } else {
                // 由注册的存储工厂服务创建
                return ((KvStoreFactory) ServiceLocator.getService("kv_store_factory")).get(key);
            }
        }


        /**
         * 构建来自缓存或工厂的连接：
         * 1、从缓存中获取连接；
         * 2、若缓存中连接不存在，则由工厂创建连接。
         */
        private KvStore fetchFromCacheOrFactory() {
            // 从缓存获取连接
            KvStore store = CachedKvStores.find(context, key, inMemory, flags);
            // Set before the null check so it ends true on a hit and false on a miss; factory-only
            // builds leave it unchanged.
            hitCache = true;
            if (store == null) {
                // 缓存未命中
                hitCache = false;
                // 由工厂创建连接
                store = fetchFromFactory();
            }
            return store;
        }
    }
}
