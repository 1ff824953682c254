// Stand-in for MVPArms' Cache (me.jessyan:arms, not served here): a size-bounded key/value cache.
// The project names it only by its obfuscated name com.jess.arms.b.a.a_2.
package com.jess.arms.b.a;

import com.jess.arms.integration.cache.CacheType;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

/**
 * Cache. Instances come from {@link Factory#a(b)}.
 */
public interface a_2<K, V> {

    /**
     * Cache.Factory: builds the cache for a {@link b cache type}.
     */
    interface Factory {

        /**
         * build(CacheType)
         */
        @NonNull
        <K, V> a_2<K, V> a(CacheType type);
    }

    int size();

    int getMaxSize();

    @Nullable
    V get(K key);

    /**
     * Stores the value and returns the one it replaced, if any.
     */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
