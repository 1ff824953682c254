package com.zalmerio.pro.baselibrary;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Hands errors that the app caught and handled to the crash reporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }
}
