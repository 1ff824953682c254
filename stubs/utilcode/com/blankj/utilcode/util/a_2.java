// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls: finishes the live activities that Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class a_2 {

    private a_2() {
    }

    /** finishAllActivities(isLoadAnim): finishes every live activity. */
    public static void a(boolean isLoadAnim) {
        List<Activity> activities = Utils.activities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            finish(activities.get(i), isLoadAnim);
        }
    }

    /** finishAllActivitiesExceptNewest(isLoadAnim): finishes every live activity but the newest. */
    public static void b(boolean isLoadAnim) {
        List<Activity> activities = Utils.activities();
        for (int i = activities.size() - 2; i >= 0; i--) {
            finish(activities.get(i), isLoadAnim);
        }
    }

    /** finishAllActivitiesExceptNewest(): the same, with the default finish animation. */
    public static void f() {
        b(true);
    }

    private static void finish(Activity activity, boolean isLoadAnim) {
        if (activity.isFinishing()) {
            return;
        }
        activity.finish();
        if (!isLoadAnim) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
