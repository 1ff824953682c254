// Stand-in for MVPArms' RequestInterceptor (me.jessyan:arms, not served here): the OkHttp
// interceptor that logs HTTP traffic at the configured level and runs the GlobalHttpHandler.
package com.jess.arms.http.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Application interceptor installed on the framework's OkHttpClient.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private static final long MAX_TEXT_BODY = 1024 * 1024;

    /**
     * What gets logged.
     */
    public enum Level {
        /**
         * Nothing.
         */
        NONE,
        /**
         * Requests only.
         */
        REQUEST,
        /**
         * Responses only.
         */
        RESPONSE,
        /**
         * Requests and responses.
         */
        ALL
    }

    @Nullable
    private final com.jess.arms.http.GlobalHttpHandler mHandler;
    private final Level printLevel;

    public RequestInterceptor(@Nullable com.jess.arms.http.GlobalHttpHandler handler, @Nullable Level printLevel) {
        this.mHandler = handler;
        this.printLevel = printLevel == null ? Level.ALL : printLevel;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        boolean logRequest = printLevel == Level.ALL || printLevel == Level.REQUEST;
        boolean logResponse = printLevel == Level.ALL || printLevel == Level.RESPONSE;
        if (logRequest) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers() + requestBodyText(request));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (logResponse) {
                Log.w(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            }
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        String bodyText = responseBodyText(response);
        if (logResponse) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)\n"
                    + response.headers() + (bodyText == null ? "" : bodyText));
        }
        if (mHandler != null) {
            response = mHandler.onHttpResultResponse(bodyText, chain, response);
        }
        return response;
    }

    private static String requestBodyText(Request request) {
        if (request.body() == null || !isText(request.body().contentType())) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    @Nullable
    private static String responseBodyText(Response response) {
        ResponseBody body = response.body();
        if (body == null || !isText(body.contentType())) {
            return null;
        }
        try {
            // Peeks at most 1 MB (MAX_TEXT_BODY) of the body and does not undo a gzip or deflate
            // Content-Encoding. A compressed or larger body therefore reaches the log and
            // onHttpResultResponse as raw or cut-off text. MVPArms' interceptor reads the whole
            // body and decompresses such encodings first.
            return response.peekBody(MAX_TEXT_BODY).string();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean isText(@Nullable MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html");
    }
}
