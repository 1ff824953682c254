/*
 * Holds one process-wide AssetsAdResp, which callers read through getAd and replace through save.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;

public class CacheAd {
    private CacheAd() {
    }


    private static AssetsAdResp sInstance;

    /**
     * The first read creates an empty AssetsAdResp, so null comes back only after save(null). The
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static AssetsAdResp getAd() {
        AssetsAdResp instance = sInstance;
        if (instance == null) {
            synchronized (CacheAd.class) {
                instance = sInstance;
                if (instance == null) {
                    instance = new AssetsAdResp();
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public static void save(AssetsAdResp ad) {
        sInstance = ad;
    }

}
