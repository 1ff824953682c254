/*
 * Throwable that wraps a network failure with a numeric category code and a separately set display
 * message.
 */
package com.zalmerio.sherlock.commonsdk.http;

public class HttpError extends Throwable {
    private int code;
    public String message;

    public HttpError(Throwable throwable, int code) {

        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        // Returns only the field set by setMessage, not the wrapped cause's text, so it is null
        // until that call.
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
