/*
 * Builds and caches one Retrofit instance that turns service interfaces into RxJava 2 calls with
 * Gson bodies, over an OkHttp client that adds common headers and a logging interceptor. Every
 * value it reads comes from AppConfig, so AppConfig.markReady must run before the first create2
 * call or getValue throws. When a certificate key store name is configured, the client uses the
 * product base URL and the socket factory from SslUtils; otherwise it uses the debug base URL with
 * the platform's default TLS.
 */
package com.zalmerio.sherlockblenet.api2;

import android.text.TextUtils;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {


    /**
     * Built on the first getRetrofit call and reused after that, so later config changes to the
     * base URL or key store never reach it.
     */
    private static Retrofit retrofit;

    private static Retrofit.Builder newRetrofitBuilder() {

        return new Retrofit.Builder();
    }


    private static OkHttpClient.Builder newOkHttpBuilder() {

        // logging interceptor
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor();

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request after HeaderInterceptor has set its headers.
        return new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(mHttpLoggingInterceptor);
    }

    private static Retrofit getRetrofit() {

        OkHttpClient.Builder mOkHttpBuilder = newOkHttpBuilder();
        final String baseUrl;
        // a configured key store selects the product API and its trust store
        if (TextUtils.isEmpty((String) AppConfig.getInstance().getValue(ConfigKey.CERT_KEY_STORE_NAME))) {
            baseUrl = (String) AppConfig.getInstance().getValue(ConfigKey.API_DEBUG);
        } else {
            mOkHttpBuilder.sslSocketFactory(SslUtils.createSocketFactory());
            baseUrl = (String) AppConfig.getInstance().getValue(ConfigKey.API_PRODUCT);
        }

        if (retrofit == null) {


            Retrofit.Builder mRetrofitBuilder = newRetrofitBuilder();
            mRetrofitBuilder.baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mOkHttpBuilder.build());

            retrofit = mRetrofitBuilder.build();
        }
        return retrofit;
    }


    public <T> T create2(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    private ApiClient() {
    }

    public final static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {

        private static final ApiClient instance = new ApiClient();

    }


}
