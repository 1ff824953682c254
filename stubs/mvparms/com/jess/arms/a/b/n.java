// Stand-in for MVPArms' GlobalConfigModule (me.jessyan:arms, not served here): the framework's
// options, set by each ConfigModule through the builder. The project names the class and its
// builder only by their obfuscated names n and n.a_2 (every setter is an overload of a(..)).
package com.jess.arms.a.b;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

/**
 * GlobalConfigModule.
 */
public final class n {
    private final String mBaseUrl;
    private final com.jess.arms.http.imageloader.a_2 mLoaderStrategy;
    private final com.jess.arms.http.b mHandler;
    private final List<Interceptor> mInterceptors;
    private final ResponseErrorListener mErrorListener;
    private final f.RetrofitConfiguration mRetrofitConfiguration;
    private final f.a_2 mOkhttpConfiguration;
    private final f.RxCacheConfiguration mRxCacheConfiguration;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;

    private n(a_2 builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mHandler = builder.handler;
        this.mInterceptors = new ArrayList<>(builder.interceptors);
        this.mErrorListener = builder.responseErrorListener;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
    }

    public static a_2 builder() {
        return new a_2();
    }

    @Nullable
    public String provideBaseUrl() {
        return mBaseUrl;
    }

    @Nullable
    public com.jess.arms.http.imageloader.a_2 provideImageLoaderStrategy() {
        return mLoaderStrategy;
    }

    @Nullable
    public com.jess.arms.http.b provideGlobalHttpHandler() {
        return mHandler;
    }

    @NonNull
    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Nullable
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener;
    }

    /**
     * The framework's cache directory: the app's cache dir.
     */
    @NonNull
    public File provideCacheFile(Application application) {
        return application.getCacheDir();
    }

    @Nullable
    public f.RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    @Nullable
    public f.a_2 provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    public f.RxCacheConfiguration provideRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    @Nullable
    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    @NonNull
    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.ALL : mPrintHttpLogLevel;
    }

    /**
     * GlobalConfigModule.Builder. Each setter returns the builder.
     */
    public static final class a_2 {
        private String baseUrl;
        private com.jess.arms.http.imageloader.a_2 loaderStrategy;
        private com.jess.arms.http.b handler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private f.RetrofitConfiguration retrofitConfiguration;
        private f.a_2 okhttpConfiguration;
        private f.RxCacheConfiguration rxCacheConfiguration;
        private AppModule.GsonConfiguration gsonConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;

        private a_2() {
        }

        /**
         * baseurl: the root URL of every Retrofit service.
         */
        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * imageLoaderStrategy: how the ImageLoader loads pictures.
         */
        public a_2 a(com.jess.arms.http.imageloader.a_2 loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        /**
         * globalHttpHandler: sees every request and response.
         */
        public a_2 a(com.jess.arms.http.b handler) {
            this.handler = handler;
            return this;
        }

        /**
         * addInterceptor: an extra OkHttp application interceptor.
         */
        public a_2 a(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * responseErrorListener: where RxErrorHandler sends request errors.
         */
        public a_2 a(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        /**
         * retrofitConfiguration.
         */
        public a_2 a(f.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        /**
         * okhttpConfiguration.
         */
        public a_2 a(f.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /**
         * rxCacheConfiguration.
         */
        public a_2 a(f.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /**
         * gsonConfiguration.
         */
        public a_2 a(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        /**
         * printHttpLogLevel.
         */
        public a_2 a(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public n build() {
            return new n(this);
        }
    }
}
