// Stand-in for MVPArms' AppManager (me.jessyan:arms, not served here): the stack of live activities.
// The project names it by its obfuscated name com.jess.arms.b.d; a() = getAppManager(),
// e() = the current activity, a(Class...) = finish every activity except the given classes.
package com.jess.arms.b;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * AppManager. The framework's ActivityLifecycle callbacks add each activity on create, mark it
 * current on resume and remove it on destroy.
 */
public final class d {
    private static volatile d sAppManager;

    private Application mApplication;
    private final List<Activity> mActivityList = new LinkedList<>();
    @Nullable
    private Activity mCurrentActivity;

    private d() {
    }

    /**
     * getAppManager: the one instance of the process.
     */
    public static d a() {
        if (sAppManager == null) {
            synchronized (d.class) {
                if (sAppManager == null) {
                    sAppManager = new d();
                }
            }
        }
        return sAppManager;
    }

    public d init(Application application) {
        this.mApplication = application;
        return this;
    }

    @Nullable
    public Application getApplication() {
        return mApplication;
    }

    /**
     * getCurrentActivity: the activity in the foreground, or, between two activities, the one on
     * top of the stack. Null when no activity lives.
     */
    @Nullable
    public Activity e() {
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        return getTopActivity();
    }

    @Nullable
    public Activity getTopActivity() {
        synchronized (mActivityList) {
            return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
        }
    }

    public void setCurrentActivity(@Nullable Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void addActivity(Activity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * A copy of the live activities, oldest first.
     */
    public List<Activity> getActivityList() {
        synchronized (mActivityList) {
            return new ArrayList<>(mActivityList);
        }
    }

    /**
     * killAll(Class...): finishes every live activity whose class is not among the given ones.
     */
    public void a(Class<?>... excludeActivityClasses) {
        List<Class<?>> excluded = Arrays.asList(excludeActivityClasses);
        List<Activity> toFinish = new ArrayList<>();
        synchronized (mActivityList) {
            Iterator<Activity> iterator = mActivityList.iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                if (excluded.contains(next.getClass())) {
                    continue;
                }
                iterator.remove();
                toFinish.add(next);
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }
}
