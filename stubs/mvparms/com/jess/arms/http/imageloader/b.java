// Stand-in for MVPArms' ImageConfig (me.jessyan:arms, not served here): the base of an image load
// request. The project names it only by its obfuscated name com.jess.arms.http.imageloader.b and
// sets its fields a (url), b (image view), c (loading/resource id) and d (fallback id) directly.
package com.jess.arms.http.imageloader;

import android.widget.ImageView;

/**
 * ImageConfig. Subclasses add their own options and a builder.
 */
public class b {
    /**
     * url
     */
    protected String a;
    /**
     * imageView
     */
    protected ImageView b;
    /**
     * resource id shown while loading
     */
    protected int c;
    /**
     * resource id shown when there is nothing to load
     */
    protected int d;
    /**
     * disk cache strategy code: 0 all, 1 none, 2 resource, 3 data, 4 automatic
     */
    protected int cacheStrategy;

    public String getUrl() {
        return a;
    }

    public ImageView getImageView() {
        return b;
    }

    public int getResourceId() {
        return c;
    }

    public int getFallbackResId() {
        return d;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }
}
