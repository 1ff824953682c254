// Stand-in for MVPArms' GlideConfiguration (me.jessyan:arms, not served here): the Glide module of
// the framework. List it in the manifest as <meta-data android:name="this class"
// android:value="GlideModule"/>: it gives Glide a disk cache in the app's cache directory, lets the
// configured image loader strategy (if it is a GlideAppliesOptions) adjust the GlideBuilder, and
// loads URLs with OkHttp.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideConfiguration implements GlideModule {
    /**
     * Disk cache size: 100 MB.
     */
    public static final int IMAGE_DISK_CACHE_MAX_SIZE = 100 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "Glide", IMAGE_DISK_CACHE_MAX_SIZE));
        com.jess.arms.http.imageloader.BaseImageLoaderStrategy strategy =
                com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader().getLoadImgStrategy();
        if (strategy instanceof GlideAppliesOptions) {
            ((GlideAppliesOptions) strategy).applyGlideOptions(context, builder);
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new com.jess.arms.http.OkHttpUrlLoader.Factory(new OkHttpClient()));
    }
}
