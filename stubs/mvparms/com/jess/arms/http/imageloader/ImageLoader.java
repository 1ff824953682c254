// Stand-in for MVPArms' ImageLoader (me.jessyan:arms, not served here): the app-wide image loader
// that hands each request to the configured strategy (the project injects it, never calls it).
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

public final class ImageLoader {
    @Nullable
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(@Nullable BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * Loads the config's picture with the strategy.
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        requireStrategy().loadImage(context, config);
    }

    /**
     * Cancels/clears what the config names with the strategy.
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        requireStrategy().clear(context, config);
    }

    @Nullable
    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    private BaseImageLoaderStrategy requireStrategy() {
        if (mStrategy == null) {
            throw new IllegalStateException("No image loader strategy: set it with the global config builder in a ConfigModule");
        }
        return mStrategy;
    }
}
