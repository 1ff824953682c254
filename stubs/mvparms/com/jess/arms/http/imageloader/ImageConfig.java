// Stand-in for MVPArms' ImageConfig (me.jessyan:arms, not served here): the base of an image load
// request. The project sets its fields directly.
package com.jess.arms.http.imageloader;

import android.widget.ImageView;

/**
 * Subclasses add their own options and a builder.
 */
public class ImageConfig {
    /**
     * url
     */
    protected String url;
    /**
     * imageView
     */
    protected ImageView imageView;
    /**
     * resource id shown while loading
     */
    protected int loadingResId;
    /**
     * resource id shown when there is nothing to load
     */
    protected int fallbackResId;
    /**
     * disk cache strategy code: 0 all, 1 none, 2 resource, 3 data, 4 automatic
     */
    protected int cacheStrategy;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getResourceId() {
        return loadingResId;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }
}
