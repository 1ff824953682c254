/*
 * Plugs into the framework as a ConfigModule whose four hooks are all empty, so it sets no global
 * options and registers no app, activity or fragment lifecycle callbacks.
 */
package com.zalmerio.shelock.user.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

public final class GlobalConfiguration implements com.jess.arms.integration.ConfigModule {
    /**
     * The builder is left unchanged, so only options set elsewhere apply.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {

    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
