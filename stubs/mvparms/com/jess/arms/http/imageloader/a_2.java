// Stand-in for MVPArms' BaseImageLoaderStrategy (me.jessyan:arms, not served here): how the
// ImageLoader loads and clears pictures. The project names it and its methods only by their
// obfuscated names; its one implementation (commonsdk GlideImageLoader) clears in a(..) and loads
// in b(..), and the ImageLoader calls them that way.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * BaseImageLoaderStrategy.
 */
public interface a_2<T extends b> {

    /**
     * Clears what the config names (pending loads of its views, caches).
     */
    void a(@Nullable Context ctx, @Nullable T config);

    /**
     * Loads the config's picture into its view.
     */
    void b(@Nullable Context ctx, @Nullable T config);
}
