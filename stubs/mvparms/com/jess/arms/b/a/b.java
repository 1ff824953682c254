// Stand-in for MVPArms' CacheType (me.jessyan:arms, not served here): the kinds of cache the
// framework hands out and how big each may grow. The project names it by its obfuscated name
// com.jess.arms.b.a.b, with the constants i (activity cache) and j (fragment cache).
package com.jess.arms.b.a;

import android.app.ActivityManager;
import android.content.Context;

/**
 * CacheType. The size of a cache is a share of the app's memory class (in MB), capped.
 */
public final class b {

    /**
     * ACTIVITY_CACHE: the per-activity cache of BaseActivity.
     */
    public static final b i = new b(80, 0.0008f);

    /**
     * FRAGMENT_CACHE: the per-fragment cache of the base fragments.
     */
    public static final b j = new b(80, 0.0008f);

    /**
     * RETROFIT_SERVICE_CACHE: the repository manager's cache of Retrofit service instances.
     */
    public static final b RETROFIT_SERVICE_CACHE = new b(150, 0.0008f);

    private final int maxSize;
    private final float memoryShare;

    private b(int maxSize, float memoryShare) {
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
