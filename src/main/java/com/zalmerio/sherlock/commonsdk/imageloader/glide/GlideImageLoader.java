/*
 * Image loader strategy that turns the project's ImageConfig into a Glide request and clears
 * requests and caches on demand. The two framework entry points cast the generic config to the
 * commonsdk ImageConfig and delegate to the typed methods. loadImage checks its inputs, picks a
 * disk cache strategy and applies each option the config sets before loading into the target view.
 * clearImageCache cancels per-view requests and can wipe the disk cache on an IO thread and the
 * memory cache on the main thread.
 */
package com.zalmerio.sherlock.commonsdk.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalmerio.sherlock.commonsdk.image.ImageConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.imageloader.glide.GlideAppliesOptions;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.http.imageloader.glide.GlideRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GlideImageLoader implements BaseImageLoaderStrategy, GlideAppliesOptions {

    @Override
    public void clear(Context context, com.jess.arms.http.imageloader.ImageConfig imageConfig) {
        // The cast throws ClassCastException if a caller passes any other ImageConfig subtype; the
        // same holds for loadImage below.
        clearImageCache(context,(ImageConfig) imageConfig);
    }

    @Override
    public void loadImage(Context context, com.jess.arms.http.imageloader.ImageConfig imageConfig) {
        loadImage(context,(ImageConfig) imageConfig);
    }


    /**
     * 加载图片
     *
     * @param ctx   上下文
     * @param config    图片加载配置信息
     */
    public void loadImage(Context ctx, final ImageConfig config) {
        // The checks run before any Glide work, so a bad config fails before a request is built.
        Preconditions.checkNotNull(ctx, "Context is required");
        Preconditions.checkNotNull(config, "ImageConfigImpl is required");
        // An empty URL is rejected as well as a null one, with NullPointerException to match the
        // other checks.
        if (TextUtils.isEmpty(config.getUrl())) {
            throw new NullPointerException("Url is required");
        }
        Preconditions.checkNotNull(config.getImageView(), "ImageView is required");

        // GlideArms yields the generated GlideRequest type, and every later option call in this
        // method is made on that request.
        GlideRequest<Drawable> glideRequest = GlideArms
                .with(ctx)
                //指定图片的路径
                .load(config.getUrl());

        //磁盘缓存策略
        switch (config.getCacheStrategy()) {
            // Codes 0 to 4 map to Glide disk strategies. Any other value, such as 7, falls back to
            // ALL like 0.
            case 0:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);               //缓存所有版本的图像
                break;
            case 1:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);               //不缓存任何图像
                break;
            case 2:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE);          //只缓存解码转换后的图像
                break;
            case 3:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.DATA);               //只缓存原始数据
                break;
            case 4:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);            //自动选择缓存策略
                break;
            default:
                glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }

        //交叉淡入
        if (config.isPreload()) {
            // The cross-fade is driven by isPreload, separately from the isAnimate check further
            // down.
            glideRequest.transition(DrawableTransitionOptions.withCrossFade());
        }

        //设置圆角
        if (config.hasCornerRadius()) {
            glideRequest.transform(new RoundedCorners(config.getCornerRadius()));
        }

        //设置模糊
        if(config.hasMaxSize()) {
            // The blur is switched on by hasMaxSize and takes getMaxSize as its argument.
            glideRequest.transform(new com.jess.arms.http.imageloader.glide.BlurTransformation(
                    config.getMaxSize()));
        }

        //设置图片转换方式
        if (config.getTransformation() != null) {
            glideRequest.transform(config.getTransformation());
        }

        //设置占位符
        if (config.getPlaceholder() != null) {
            glideRequest.placeholder(config.getPlaceholder());
        }

        //设置资源
        if (config.getResourceId() != 0) {
            // This runs after the drawable placeholder, so when both are set the resource ID is
            // what Glide shows while loading.
            glideRequest.placeholder(config.getResourceId());
        }

        //设置图片加载或解码失败后要显示的占位符
        if (config.getFallbackResId() != 0) {
            glideRequest.fallback(config.getFallbackResId());
        }

        //设置加载错误显示的占位符
        if (config.getPlaceholderResId() != 0) {
            // Despite the getter's name, this resource goes to error(), so it is shown when the
            // load fails, not while loading.
            glideRequest.error(config.getPlaceholderResId());
        }

        //设置加载图片大小
        if (config.getWidth() != 0 && config.getHeight() != 0) {
            // Both dimensions must be nonzero; setting only one leaves Glide to size the image
            // from the target view.
            glideRequest.override(config.getWidth(), config.getHeight());
        }

        //跳过内存缓存
        if (config.isSkipMemoryCache()) {
            glideRequest.skipMemoryCache();
        }

        if (config.isDiskCacheEnabled()) {
            glideRequest.keepDiskCache();
        }

        //设置图片的解码格式
        if (config.getDecodeFormat() != null) {
            glideRequest.format(config.getDecodeFormat());
        }

        if (config.isAnimate()) {
            glideRequest.fadeIn();
        }

        // into starts the load and binds it to the view, replacing any earlier request on that
        // same view.
        glideRequest
                .into(config.getImageView());
    }
    /**
     * 清除图片缓存
     *
     * @param ctx    上下文
     * @param config 配置信息
     */
    public void clearImageCache(Context ctx, ImageConfig config) {
        Preconditions.checkNotNull(ctx, "Context is required");
        Preconditions.checkNotNull(config, "ImageConfigImpl is required");

        // A null or empty array skips cancellation; otherwise each view's pending request is
        // cleared through the request manager for ctx.
        if (config.getImageViews() != null && config.getImageViews().length > 0) {
            for (ImageView imageView : config.getImageViews()) {
                //取消已发起的请求
                GlideArms.get(ctx).getRequestManagerRetriever().get(ctx).clear(imageView);
            }
        }

        //清除本地缓存
        if (config.isCircleCrop()) {
            // Glide's clearDiskCache must run off the main thread, so the emission moves to the IO
            // scheduler; the emitted 0 only triggers the call.
            Observable.just(0)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            clearDiskCache((Integer) o);
                        }
                        public void clearDiskCache(@NonNull Integer integer) throws Exception {
                            Glide.get(ctx).clearDiskCache();
                        }
                    });
        }

        //清除内存缓存
        if (config.isCenterCrop()) {
            // Memory clearing is gated on isCenterCrop, just as disk clearing is gated on
            // isCircleCrop. Glide's clearMemory must run on the main thread, hence this scheduler.
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            clearMemory((Integer) o);
                        }
                        public void clearMemory(@NonNull Integer integer) throws Exception {
                            Glide.get(ctx).clearMemory();
                        }
                    });
        }
    }


    /**
     * 应用 Glide 配置
     *
     * @param context 上下文
     */
    @Override
    public void applyGlideOptions(Context context, GlideBuilder builder) {
        // Only logs, leaving the builder unchanged, so Glide keeps its default options.
        timber.log.Timber.d("applyGlideOptions");
    }
}
