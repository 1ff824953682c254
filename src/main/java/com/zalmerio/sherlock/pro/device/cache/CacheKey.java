/*
 * A lazily created singleton gives access to one static ShareKey. init drops both the singleton
 * and the key, so getShareKey returns null afterwards until setShareKey is called.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.sherlock.pro.device.entities.ShareKey;

public class CacheKey {
    /**
     * Static, so an instance obtained before init still reads and writes the same key as the new
     * one.
     */
    private static ShareKey mShareKey;

    private CacheKey() {
    }

    private static CacheKey sInstance;

    public static void init(){
        sInstance = null;
        mShareKey = null;
    }

    public static CacheKey getInstance() {
        CacheKey instance = sInstance;
        if (instance == null) {
            synchronized (CacheKey.class) {
                instance = sInstance;
                if (instance == null) {
                    instance = new CacheKey();
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public ShareKey getShareKey() {
        return mShareKey;
    }

    public void setShareKey(ShareKey shareKey) {
        mShareKey = shareKey;
    }

}
