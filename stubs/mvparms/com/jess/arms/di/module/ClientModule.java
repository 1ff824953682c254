// Stand-in for MVPArms' ClientModule (me.jessyan:arms, not served here): builds the app's
// OkHttpClient, Retrofit and RxCache from the global config.
package com.jess.arms.di.module;

import com.jess.arms.di.module.GlobalConfigModule;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ClientModule.
 */
public final class ClientModule {
    private static final int TIME_OUT = 10;

    private ClientModule() {
    }

    /**
     * Lets the app adjust the OkHttpClient.Builder before the client is built.
     */
    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    /**
     * Lets the app adjust the Retrofit.Builder before Retrofit is built.
     */
    public interface RetrofitConfiguration {
        void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }

    /**
     * Lets the app configure the RxCache builder; it may build the RxCache itself (non-null result).
     */
    public interface RxCacheConfiguration {
        @Nullable
        RxCache configRxCache(@NonNull Context context, @NonNull RxCache.a_2 builder);
    }

    /**
     * The OkHttpClient: timeouts, the logging/GlobalHttpHandler interceptor, the app's interceptors,
     * then the app's OkhttpConfiguration.
     */
    public static OkHttpClient provideClient(Application application, GlobalConfigModule config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.provideGlobalHttpHandler(), config.providePrintHttpLogLevel()));
        for (Interceptor interceptor : config.provideInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        if (config.provideOkhttpConfiguration() != null) {
            config.provideOkhttpConfiguration().configOkhttp(application, builder);
        }
        return builder.build();
    }

    /**
     * Retrofit on the given client, with the RxJava 2 call adapter and the Gson converter, at the
     * configured base URL.
     */
    public static Retrofit provideRetrofit(Application application, GlobalConfigModule config, OkHttpClient client, Gson gson) {
        String baseUrl = config.provideBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("No base URL: set it with the global config builder (a(String)) in a ConfigModule");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (config.provideRetrofitConfiguration() != null) {
            config.provideRetrofitConfiguration().configRetrofit(application, builder);
        }
        return builder.build();
    }

    /**
     * The RxCache in the app's cache directory, after the app's RxCacheConfiguration.
     */
    public static RxCache provideRxCache(Application application, GlobalConfigModule config) {
        File cacheDirectory = new File(config.provideCacheFile(application), "RxCache");
        RxCache.a_2 builder = new RxCache.a_2();
        if (config.provideRxCacheConfiguration() != null) {
            RxCache rxCache = config.provideRxCacheConfiguration().configRxCache(application, builder);
            if (rxCache != null) {
                return rxCache;
            }
        }
        return builder.persistence(cacheDirectory);
    }
}
