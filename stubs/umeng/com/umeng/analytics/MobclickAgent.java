// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk analytics, not served here), under the obfuscated
// member names the project calls. There is no analytics server here: page and event records are only
// written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /**
     * onPageStart: a page (here a fragment, by class name) became visible.
     */
    public static void a(String viewName) {
        Log.v(TAG, "page start " + viewName);
    }

    /**
     * onPageEnd: the page is no longer visible.
     */
    public static void b(String viewName) {
        Log.v(TAG, "page end " + viewName);
    }

    /**
     * onEvent: a counted event, e.g. "S045".
     */
    public static void c(Context context, String eventId) {
        Log.v(TAG, "event " + eventId);
    }
}
