// Stand-in for RxCache 2's RxCache (com.github.VictorAlbertos.RxCache, not served here). The project only
// configures it (useExpiredDataIfLoaderNotAvailable = a(boolean)) through the MVPArms global config; it
// defines no cache providers, so this holds the configuration the framework built.
package io.rx_cache2.internal;

import java.io.File;

/**
 * RxCache.
 */
public final class RxCache {
    private final File cacheDirectory;
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private RxCache(a_2 builder, File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    /**
     * RxCache.Builder.
     */
    public static final class a_2 {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /**
         * useExpiredDataIfLoaderNotAvailable: serve expired data when the loader fails.
         */
        public a_2 a(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /**
         * Builds the cache kept in the given directory (created if missing).
         */
        public RxCache persistence(File cacheDirectory) {
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IllegalStateException("cannot create " + cacheDirectory);
            }
            return new RxCache(this, cacheDirectory);
        }
    }
}
