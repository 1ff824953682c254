// Stand-in for MVPArms' ActivityLifecycle (me.jessyan:arms, not served here): the framework's
// Application.ActivityLifecycleCallbacks. They keep the AppManager's activity stack, build the
// Dagger component of each IActivity (inside its super.onCreate, before its layout), register it
// with the event bus, publish ActivityEvents to ActivityLifecycleables, and put the framework's and
// the ConfigModules' fragment callbacks on each activity's support FragmentManager.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final com.jess.arms.integration.AppManager mAppManager;
    private final AppComponent mAppComponent;
    private final FragmentLifecycle mFragmentLifecycle;
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(com.jess.arms.integration.AppManager appManager, AppComponent appComponent,
                             List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.mAppManager = appManager;
        this.mAppComponent = appComponent;
        this.mFragmentLifecycle = new FragmentLifecycle(appComponent);
        this.mFragmentLifecycles = fragmentLifecycles;
    }

    private static void publish(Activity activity, ActivityEvent event) {
        if (activity instanceof com.jess.arms.integration.lifecycle.ActivityLifecycleable) {
            ((com.jess.arms.integration.lifecycle.ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        boolean useFragment = true;
        if (activity instanceof com.jess.arms.base.delegate.IActivity) {
            com.jess.arms.base.delegate.IActivity iActivity = (com.jess.arms.base.delegate.IActivity) activity;
            if (iActivity.useEventBus()) {
                EventBusManager.getInstance().register(activity);
            }
            iActivity.setupActivityComponent(mAppComponent);
            useFragment = iActivity.useFragment();
        }
        if (useFragment && activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
        publish(activity, ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        publish(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
        publish(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        publish(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
        publish(activity, ActivityEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        if (activity instanceof com.jess.arms.base.delegate.IActivity && ((com.jess.arms.base.delegate.IActivity) activity).useEventBus()) {
            EventBusManager.getInstance().unregister(activity);
        }
        // The fragment callbacks stay registered: FragmentActivity destroys its fragments after this
        // call, and their onFragmentDestroyed must still unregister them from the EventBus. The
        // FragmentManager, and the callbacks with it, go with the activity.
        publish(activity, ActivityEvent.DESTROY);
    }
}
