// Stand-in for MVPArms' CacheType (me.jessyan:arms, not served here): the kinds of cache the
// framework hands out and how big each may grow.
package com.jess.arms.integration.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * CacheType. The size of a cache is a share of the app's memory class (in MB), capped.
 */
public final class CacheType {

    /**
     * The per-activity cache of BaseActivity.
     */
    public static final CacheType ACTIVITY_CACHE = new CacheType(80, 0.0008f);

    /**
     * The per-fragment cache of the base fragments.
     */
    public static final CacheType FRAGMENT_CACHE = new CacheType(80, 0.0008f);

    /**
     * The repository manager's cache of Retrofit service instances.
     */
    public static final CacheType RETROFIT_SERVICE_CACHE = new CacheType(150, 0.0008f);

    private final int maxSize;
    private final float memoryShare;

    private CacheType(int maxSize, float memoryShare) {
        this.maxSize = maxSize;
        this.memoryShare = memoryShare;
    }

    /**
     * Number of entries the cache of this type may hold on this device.
     */
    public int calculateCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager == null ? 64 : activityManager.getMemoryClass();
        int targetMemoryCacheSize = (int) (memoryClass * memoryShare * 1024);
        if (targetMemoryCacheSize <= 0 || targetMemoryCacheSize >= maxSize) {
            return maxSize;
        }
        return targetMemoryCacheSize;
    }
}
