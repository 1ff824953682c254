/*
 * Handles errors that the Rx error-handling pipeline reports. Each Throwable is converted to an
 * HttpError, and when the conversion yields one, its message is logged through BuglyLog under TAG
 * and shown as a short toast.
 */
package com.zalmerio.sherlock.commonsdk.core;

import android.content.Context;

import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorConverter;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class HttpErrorListener implements ResponseErrorListener {
    private static final String TAG = "HttpErrorHandler";

    @Override
    public void handleResponseError(Context context, Throwable t) {
        HttpError httpError = HttpErrorConverter.toHttpError(t);
        // When the converter returns null, nothing is logged or shown, so that throwable passes
        // silently.
        if (null != httpError) {
            BuglyLog.d(TAG,httpError.getMessage());
            ToastUtils.showShort(httpError.getMessage());
        }
    }
}
