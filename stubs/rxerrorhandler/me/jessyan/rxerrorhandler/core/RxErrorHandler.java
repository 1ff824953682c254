// Stand-in for RxErrorHandler's RxErrorHandler (me.jessyan:rxerrorhandler, not served here): holds
// the app context and the ResponseErrorListener that errors are routed to.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.util.Log;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Built once by the framework (see the MVPArms stand-in's AppComponent) and injected where
 * subscribers are made.
 */
public final class RxErrorHandler {
    private static final String TAG = "RxErrorHandler";

    private final Context mContext;
    private final ResponseErrorListener mResponseErrorListener;

    private RxErrorHandler(Builder builder) {
        this.mContext = builder.context;
        this.mResponseErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Hands the error to the listener. Without a listener the error is logged.
     */
    public void handleError(Throwable throwable) {
        if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, throwable);
        } else {
            Log.w(TAG, "unhandled error", throwable);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) {
                throw new IllegalStateException("Context is required");
            }
            return new RxErrorHandler(this);
        }
    }
}
