/*
 * Global HTTP hook for the arms framework that leaves traffic untouched. Requests go out and
 * responses come back exactly as OkHttp hands them in.
 */
package com.zalmerio.sherlock.commonsdk.core;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestHandler implements com.jess.arms.http.GlobalHttpHandler {

    private Context context;

    public HttpRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Returning the same request object means nothing about it is changed before it is sent.
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }
}
