// Stand-in for MVPArms' Cache (me.jessyan:arms, not served here): a size-bounded key/value cache.
package com.jess.arms.integration.cache;

import com.jess.arms.integration.cache.CacheType;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

/**
 * Instances come from {@link Factory#build(CacheType)}.
 */
public interface Cache<K, V> {

    /**
     * Builds the cache for a {@link CacheType cache type}.
     */
    interface Factory {

        @NonNull
        <K, V> Cache<K, V> build(CacheType type);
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
