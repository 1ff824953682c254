// Stand-in for Stetho's StethoInterceptor (com.facebook.stetho:stetho-okhttp3, not served here): there is
// no Chrome inspector to report to, so each request passes through unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
