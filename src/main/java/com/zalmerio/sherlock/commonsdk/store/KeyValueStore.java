/*
 * Lazily creates one shared MMKV default instance and returns it to every caller. MMKV must
 * already be initialized before the first getStore call. The private constructor refuses to run
 * once the store exists.
 */
package com.zalmerio.sherlock.commonsdk.store;

import com.tencent.mmkv.MMKV;

/**
 * Key, Value Store. 使用tencent MMKV实现.
 *
 */
public class KeyValueStore {
    /**
     * volatile makes the fully assigned instance visible to other threads for the double-checked
     * locking in getStore.
     */
    private volatile static MMKV store;

    private KeyValueStore() {
        if (store != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }

    public static MMKV getStore() {
        // Copying the volatile field into a local keeps the fast path to one volatile read. The
        // second check under the lock stops two threads from both creating the instance.
        MMKV result = store;
        if (result == null) {
            synchronized (KeyValueStore.class) {
                result = store;
                if (result == null) {
                    store = result = MMKV.defaultMMKV();
                }
            }
        }
        return result;
    }
}
