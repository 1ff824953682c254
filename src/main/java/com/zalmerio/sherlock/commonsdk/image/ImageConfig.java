/*
 * Carries Glide image-loading options and can only be filled through the nested Builder, since the
 * constructor is private: newBuilder(), chained setters, then build(). build() copies every
 * Builder field into a new ImageConfig, including the inherited url, imageView, loadingResId and
 * fallbackResId, and getters expose the rest. Options never set keep Java defaults (0, false,
 * null), so hasMaxSize and hasCornerRadius report an option only when it is positive. A Builder
 * can be reused, and each build() snapshots its current values.
 */
package com.zalmerio.sherlock.commonsdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image Config
 */

public class ImageConfig extends com.jess.arms.http.imageloader.ImageConfig {

    /**
     * A resource id and a Drawable can both be given as placeholder; this class keeps both and
     * does not choose between them.
     */
    private int placeholderResId;//占位图片
    private int errorResId;//失败图片
    private int maxSize;
    private int cornerRadius;

    private Drawable placeholder;//placeholder

    private int width;
    private int height;

    private boolean animate;
    private boolean skipMemoryCache;//是否跳过内存
    private boolean preload;//加载到缓存

    private DecodeFormat decodeFormat;//图片质量

    /**
     * Like every boolean here it defaults to false, so isDiskCacheEnabled reads false unless
     * setDiskCacheEnabled(true) was called.
     */
    private boolean diskCacheEnabled;//是否缓存
    private boolean centerCrop;//是否支持内填充
    private boolean circleCrop;//圆形

    private ImageView[] imageViews;//ImageView
    private BitmapTransformation transformation;//自定义


    /**
     * Copies field by field. References such as imageViews and transformation are shared with the
     * Builder rather than copied, so a later change to the passed array shows up in configs
     * already built.
     */
    private ImageConfig(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        loadingResId = builder.loadingResId;
        placeholder = builder.placeholder;
        fallbackResId = builder.fallbackResId;
        imageViews = builder.imageViews;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        transformation = builder.transformation;
        centerCrop = builder.centerCrop;
        circleCrop = builder.circleCrop;
        width = builder.width;
        height = builder.height;
        skipMemoryCache = builder.skipMemoryCache;
        diskCacheEnabled = builder.diskCacheEnabled;
        decodeFormat = builder.decodeFormat;
        animate = builder.animate;
        preload = builder.preload;
        cornerRadius = builder.cornerRadius;
        maxSize = builder.maxSize;

    }

    public int getErrorResId() {
        return errorResId;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }


    public ImageView[] getImageViews() {
        return imageViews;
    }


    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isPreload() {
        return preload;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Zero or negative counts as unset: the default 0 gives false, setMaxSize(1024) gives true.
     */
    public boolean hasMaxSize() {
        return maxSize > 0;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Same rule as hasMaxSize: setCornerRadius(8) gives true, while setCornerRadius(0) or never
     * calling it gives false.
     */
    public boolean hasCornerRadius() {
        return cornerRadius > 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects options through chained setters that each return this. No value is checked, so
     * negative sizes or a null url pass straight through to the config.
     */
    public static final class Builder {
        private String url;
        private int loadingResId;
        private int fallbackResId;
        private int placeholderResId;//占位图片
        private int errorResId;//失败图片
        private int maxSize;
        private int cornerRadius;
        private Drawable placeholder;//placeholder

        private ImageView imageView;

        private Builder() {
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setLoadingResId(int val) {
            loadingResId = val;
            return this;
        }

        public Builder setFallbackResId(int val) {
            fallbackResId = val;
            return this;
        }

        public Builder setPlaceholderResId(int val) {
            placeholderResId = val;
            return this;
        }

        public Builder setImageView(ImageView val) {
            imageView = val;
            return this;
        }

        public Builder setErrorResId(int val) {
            errorResId = val;
            return this;
        }

        public Builder setCornerRadius(int val) {
            cornerRadius = val;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        private boolean preload;//加载到缓存


        private int width;
        private int height;

        /**
         * animate and decodeFormat are public, so callers can assign them directly as well as
         * through setAnimate and setDecodeFormat.
         */
        public boolean animate;
        private boolean skipMemoryCache;//是否跳过内存
        public DecodeFormat decodeFormat;//图片质量
        private boolean diskCacheEnabled;//是否缓存

        private boolean centerCrop;//是否支持内填充
        private boolean circleCrop;//圆形
        private ImageView[] imageViews;//ImageView
        private BitmapTransformation transformation;//自定义

        public Builder setTransformation(BitmapTransformation val) {
            transformation = val;
            return this;
        }

        /**
         * Varargs: calling it with no arguments stores an empty array, while never calling it
         * leaves the field null.
         */
        public Builder setImageViews(ImageView... val) {
            imageViews = val;
            return this;
        }

        public Builder setCenterCrop(boolean val) {
            centerCrop = val;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder setPlaceholder(Drawable val) {
            placeholder = val;
            return this;
        }

        /**
         * Sets both dimensions together; for example setSize(200, 100) makes getWidth return 200
         * and getHeight return 100.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSkipMemoryCache(boolean val) {
            skipMemoryCache = val;
            return this;
        }

        public Builder setDiskCacheEnabled(boolean val) {
            diskCacheEnabled = val;
            return this;
        }

        public Builder setDecodeFormat(DecodeFormat val) {
            decodeFormat = val;
            return this;
        }

        public Builder setAnimate(boolean val) {
            animate = val;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }

    }

}
