// Stand-in for MVPArms' LruCache (me.jessyan:arms, not served here): the least-recently-used
// implementation behind the framework's caches.
package com.jess.arms.integration.cache;

import android.support.annotation.Nullable;

import com.jess.arms.integration.cache.Cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps at most {@code maxSize} entries; the least recently used one is dropped first.
 */
public class LruCache<K, V> implements Cache<K, V> {
    private final LinkedHashMap<K, V> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final int maxSize;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized int size() {
        return cache.size();
    }

    @Override
    public synchronized int getMaxSize() {
        return maxSize;
    }

    @Nullable
    @Override
    public synchronized V get(K key) {
        return cache.get(key);
    }

    @Nullable
    @Override
    public synchronized V put(K key, V value) {
        // Counts entries rather than weighing items. MVPArms' LruCache sizes each item through an
        // overridable getItemSize and reports drops through onItemEvicted; this stub has neither
        // hook.
        V previous = cache.put(key, value);
        trimToSize(maxSize);
        return previous;
    }

    @Nullable
    @Override
    public synchronized V remove(K key) {
        return cache.remove(key);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return cache.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return cache.keySet();
    }

    @Override
    public synchronized void clear() {
        cache.clear();
    }

    private void trimToSize(int size) {
        while (cache.size() > size) {
            Map.Entry<K, V> eldest = cache.entrySet().iterator().next();
            cache.remove(eldest.getKey());
        }
    }
}
