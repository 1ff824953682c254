// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport, its crash handler is native and
// not loadable here). There is no crash server: an error the app caught and reports is written to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught: " + throwable, throwable);
    }
}
