// Stand-in for Tencent Bugly's BuglyLog (com.tencent.bugly:crashreport, its crash handler is native and not
// loadable here): log lines go to android.util.Log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    private BuglyLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
