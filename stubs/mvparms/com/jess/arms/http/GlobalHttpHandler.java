// Stand-in for MVPArms' GlobalHttpHandler (me.jessyan:arms, not served here): lets the app see and
// rewrite every request before it is sent and every response before Retrofit parses it.
package com.jess.arms.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Called by {@link com.jess.arms.http.log.RequestInterceptor}.
 */
public interface GlobalHttpHandler {

    /**
     * The request to send instead of the given one.
     */
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /**
     * The response to hand on instead of the given one. httpResult is the
     * response body as text, or null when the body is not text.
     */
    @NonNull
    Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
