/*
 * Supplies the app-wide options that the arms framework reads when it is set up. It fills the
 * GlobalConfigModule builder with a base URL taken from AppConfig, a Glide image loader, two app
 * interceptors, the pass-through HttpRequestHandler, the toast-showing HttpErrorListener, and
 * hooks that adjust Gson, OkHttp and RxCache. The OkHttp hook reads AppConfig again when the
 * client is built, so AppConfig must already hold API_PRODUCT and, if used, the key-store name by
 * then. The three inject methods add no lifecycle callbacks.
 */
package com.zalmerio.sherlock.commonsdk.core;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zalmerio.sherlock.commonsdk.http.HttpConfig;
import com.zalmerio.sherlock.commonsdk.http.SslConfig;
import com.zalmerio.sherlock.commonsdk.imageloader.glide.GlideImageLoader;
import com.zalmerio.sherlockblenet.api2.HeaderInterceptor;
import com.zalmerio.sherlockblenet.api2.SslUtils;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * GlobalConfiguration
 *
 */
public class GlobalConfiguration implements com.jess.arms.integration.ConfigModule {


    /**
     * @param context Context
     * @param builder 全局配置构建器
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        //这里可以给框架配置一些参数
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // API_PRODUCT is cast to String, so that config entry must hold a String or null.
        // HttpConfig is added here and HeaderInterceptor at the end of the chain, which fixes
        // their order among the app interceptors.
        builder.baseurl((String) AppConfig.getInstance().getValue(ConfigKey.API_PRODUCT))
                .imageLoaderStrategy(new GlideImageLoader())
                .addInterceptor(new HttpConfig())
                .globalHttpHandler(new HttpRequestHandler(context))
                .responseErrorListener(new HttpErrorListener())
                //这里可以自己自定义配置Gson的参数
                .gsonConfiguration((Context context1, com.google.gson.GsonBuilder gson) -> {
                    // Delegates to configureGson, which keeps the Gson options in one named
                    // method.
                    GlobalConfiguration.configureGson(context1, gson);
                })
                //这里可以自己自定义配置OkHttpClient的参数
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // A custom SSL socket factory and trust manager are installed only when a
                        // key-store name is configured. An empty or null name keeps OkHttp's
                        // default TLS setup.
                        if (!TextUtils.isEmpty((CharSequence) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_NAME))) {
                            builder.sslSocketFactory(SslUtils.createSocketFactory(), SslConfig.getTrustManager());
                        }
                        // The hostname verifier is set in every case, even when no custom key
                        // store is configured.
                        builder.hostnameVerifier(SslConfig.getHostnameVerifier());
                        // Stetho's network interceptor lets the requests be inspected in Chrome
                        // DevTools.
                        builder.addNetworkInterceptor(new StethoInterceptor());
                        // RetrofitUrlManager.with registers its interceptor on this builder so
                        // base URLs can be switched at runtime. It has to run on the builder
                        // before the client is built.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                //这里可以自己自定义配置RxCache的参数
                .rxCacheConfiguration((Context context1, RxCache.a_2 rxCacheBuilder) -> {
                    // Delegates the RxCache builder setup to configureRxCache.
                    return GlobalConfiguration
                            .configureRxCache(context1, rxCacheBuilder);
                })
                .addInterceptor(new HeaderInterceptor());
    }

    /**
     * Left empty, so this module contributes no application lifecycle callbacks; the next two
     * overrides likewise add none.
     */
    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles) {

    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    /**
     * serializeNulls makes Gson write null fields as JSON null instead of dropping them.
     * enableComplexMapKeySerialization writes maps with object keys as arrays of key-value pairs
     * instead of using the keys' toString values.
     */
    private static void configureGson(Context context, com.google.gson.GsonBuilder gson) {
        gson.serializeNulls().enableComplexMapKeySerialization();
    }

    private static RxCache configureRxCache(Context context, RxCache.a_2 rxCacheBuilder) {
        rxCacheBuilder.a(true);
        return null;
    }
}
