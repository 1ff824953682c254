// Stand-in for LeakCanary 1.x (com.squareup.leakcanary:leakcanary-android, its dependencies are not served
// here). No heap analysis runs here, so no process is the analyzer's.
package com.squareup.leakcanary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class LeakCanary {

    private LeakCanary() {
    }

    /**
     * True in the separate ":leakcanary" process the analyzer would run in.
     */
    public static boolean isInAnalyzerProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName != null && process.processName.endsWith(":leakcanary");
                }
            }
        }
        return false;
    }
}
