// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj:utilcode, not served here): finishes the
// live activities that Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Finishes every live activity. */
    public static void finishAllActivities(boolean isLoadAnim) {
        List<Activity> activities = Utils.activities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            finish(activities.get(i), isLoadAnim);
        }
    }

    /** Finishes every live activity but the newest. */
    public static void finishAllActivitiesExceptNewest(boolean isLoadAnim) {
        List<Activity> activities = Utils.activities();
        for (int i = activities.size() - 2; i >= 0; i--) {
            finish(activities.get(i), isLoadAnim);
        }
    }

    /** The same, with the default finish animation. */
    public static void finishAllActivitiesExceptNewest() {
        finishAllActivitiesExceptNewest(true);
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
