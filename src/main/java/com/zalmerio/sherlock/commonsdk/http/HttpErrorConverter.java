/*
 * Turns any throwable raised during a network call into an HttpError that carries one of the
 * ErrorCode categories and a short English message. toHttpError tests the type in a fixed order:
 * Retrofit HTTP status errors, then JSON or parse failures, refused connections, SSL handshake
 * failures, and timeouts or unresolved hosts; anything else is unknown. The original throwable is
 * kept as the cause, so callers can still inspect it.
 */
package com.zalmerio.sherlock.commonsdk.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class HttpErrorConverter {

    /**
     * Category codes read back through HttpError.getCode(); every HTTP status shares HTTP_CODE, so
     * the actual status must be taken from the cause.
     */
    public class ErrorCode {
        public static final int UNKNOWN_NETWORK_CODE = 1000;
        public static final int PARSE_CODE = 1001;
        public static final int CONNECT_CODE = 1002;
        public static final int HTTP_CODE = 1003;
        public static final int SSL_CODE = 1005;
        public static final int TIMEOUT_CODE = 1006;
    }

    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_NOT_FOUND = 404;
    private static final int HTTP_REQUEST_TIMEOUT = 408;
    private static final int HTTP_SERVER_ERROR = 500;
    private static final int HTTP_BAD_GATEWAY = 502;
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;
    private static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * Each branch returns, so the first matching instanceof test wins. The result is never null: a
     * null throwable fails every test and lands in the unknown branch.
     */
    public static HttpError toHttpError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            HttpError httpError = new HttpError(throwable, ErrorCode.HTTP_CODE);
            switch (httpException.code()) {
                case HTTP_UNAUTHORIZED:
                    httpError.setMessage("Unauthorized");
                    break;
                case HTTP_FORBIDDEN:
                    httpError.setMessage("Forbidden");
                    break;
                case HTTP_NOT_FOUND:
                    httpError.setMessage("NOT_FOUND");
                    break;
                // Any status without its own case, such as 400, gets this generic text; placing
                // default before later cases does not change which case matches.
                default:
                    httpError.setMessage("Network error");
                    break;
                case HTTP_REQUEST_TIMEOUT:
                    httpError.setMessage("REQUEST_TIMEOUT");
                    break;
                case HTTP_SERVER_ERROR:
                    httpError.setMessage("SERVER_ERROR");
                    break;
                case HTTP_SERVICE_UNAVAILABLE:
                    httpError.setMessage("SERVICE_UNAVAILABLE");
                    break;
            }
            return httpError;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            // MalformedJsonException is an IOException, not a JsonParseException, so it is listed
            // explicitly; otherwise it would reach the unknown branch.
            HttpError httpError = new HttpError(throwable, ErrorCode.PARSE_CODE);
            httpError.setMessage("Parse error");
            return httpError;
        } else if (throwable instanceof ConnectException) {
            HttpError httpError = new HttpError(throwable, ErrorCode.CONNECT_CODE);
            httpError.setMessage("Network error");
            return httpError;
        } else if (throwable instanceof SSLHandshakeException) {
            HttpError httpError = new HttpError(throwable, ErrorCode.SSL_CODE);
            httpError.setMessage("Ssl error");
            return httpError;
        } else if (throwable instanceof ConnectTimeoutException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            // Unresolved hosts are grouped with connect and socket timeouts, so a failed host
            // lookup reports TIMEOUT_CODE and "Timeout error".
            HttpError httpError = new HttpError(throwable, ErrorCode.TIMEOUT_CODE);
            httpError.setMessage("Timeout error");
            return httpError;
        } else {
            // Fallback for everything else, including a null throwable and any IOException not
            // matched above.
            HttpError httpError = new HttpError(throwable, ErrorCode.UNKNOWN_NETWORK_CODE);
            httpError.setMessage("Unknown network error");
            return httpError;
        }
    }

}
