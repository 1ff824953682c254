package com.zalmerio.pro.baselibrary;

import android.util.Log;

/**
 * Handles an exception that a screen cannot go on from: logs it and reports it.
 */
public final class ExceptionHandler {

    private static final String TAG = "ExceptionHandler";

    private ExceptionHandler() {
    }

    public static void handle(Exception exception) {
        Log.e(TAG, "handle: " + exception, exception);
        ErrorReporter.report(exception);
    }
}
