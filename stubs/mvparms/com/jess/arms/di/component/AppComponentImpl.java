// Stand-in for MVPArms' generated DaggerAppComponent (me.jessyan:arms, not served here), written by
// hand: builds the app-wide objects from the GlobalConfigModule, each once, the network ones on
// first use (so the base URL may be set late in start-up).
package com.jess.arms.di.component;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.LruCache;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
    private final Application application;
    private final GlobalConfigModule config;
    private final com.jess.arms.integration.AppManager appManager;
    private final Cache.Factory cacheFactory;
    private final com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private final com.jess.arms.integration.IRepositoryManager repositoryManager;
    private Gson gson;
    private RxErrorHandler rxErrorHandler;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RxCache rxCache;

    public AppComponentImpl(@NonNull Application application, @NonNull GlobalConfigModule config) {
        this.application = application;
        this.config = config;
        this.appManager = com.jess.arms.integration.AppManager.getAppManager().init(application);
        this.cacheFactory = new Cache.Factory() {
            @NonNull
            @Override
            public <K, V> Cache<K, V> build(CacheType type) {
                return new LruCache<>(type.calculateCacheSize(application));
            }
        };
        this.imageLoader = new com.jess.arms.http.imageloader.ImageLoader(config.provideImageLoaderStrategy());
        this.repositoryManager = new RepositoryManager(this::retrofit, cacheFactory);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public com.jess.arms.integration.AppManager appManager() {
        return appManager;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public synchronized RxErrorHandler rxErrorHandler() {
        if (rxErrorHandler == null) {
            ResponseErrorListener listener = config.provideResponseErrorListener();
            if (listener == null) {
                // With no listener set, a failed request is logged as a warning in this stub;
                // MVPArms falls back to ResponseErrorListener.EMPTY, which does nothing.
                listener = (Context context, Throwable t) -> Log.w("RxErrorHandler", "request failed", t);
            }
            rxErrorHandler = RxErrorHandler.builder().with(application).responseErrorListener(listener).build();
        }
        return rxErrorHandler;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader imageLoader() {
        return imageLoader;
    }

    @Override
    public synchronized Gson gson() {
        if (gson == null) {
            gson = AppModule.provideGson(application, config);
        }
        return gson;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return cacheFactory;
    }

    /**
     * The framework's OkHttpClient.
     */
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = ClientModule.provideClient(application, config);
        }
        return okHttpClient;
    }

    /**
     * The framework's Retrofit.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = ClientModule.provideRetrofit(application, config, okHttpClient(), gson());
        }
        return retrofit;
    }

    /**
     * The framework's RxCache.
     */
    public synchronized RxCache rxCache() {
        if (rxCache == null) {
            rxCache = ClientModule.provideRxCache(application, config);
        }
        return rxCache;
    }
}
