// Stand-in for MVPArms' BaseImageLoaderStrategy (me.jessyan:arms, not served here): how the
// ImageLoader loads and clears pictures; its one implementation is commonsdk's GlideImageLoader.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    /**
     * Clears what the config names (pending loads of its views, caches).
     */
    void clear(@Nullable Context ctx, @Nullable T config);

    /**
     * Loads the config's picture into its view.
     */
    void loadImage(@Nullable Context ctx, @Nullable T config);
}
