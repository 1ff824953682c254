package com.zalmerio.sherlock.commonsdk.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The framework client's HTTP settings: the same 10 s connect and read timeouts as ApiClient's
 * client, applied to every call.
 */
public class HttpConfig implements Interceptor {

    private static final int TIMEOUT_MILLIS = 10000;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.withConnectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .withReadTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .proceed(chain.request());
    }
}
