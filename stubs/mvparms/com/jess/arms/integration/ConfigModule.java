// Stand-in for MVPArms' ConfigModule (me.jessyan:arms, not served here): a module listed in the
// manifest (<meta-data android:name="its class" android:value="ConfigModule"/>) that configures the
// framework.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * Implementations need a public no-argument constructor.
 */
public interface ConfigModule {

    /**
     * Sets the framework's options on the global config builder.
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /**
     * Adds callbacks run at the Application's attachBaseContext/onCreate/onTerminate.
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<com.jess.arms.base.delegate.AppLifecycles> lifecycles);

    /**
     * Adds callbacks registered on the Application.
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * Adds callbacks registered on each activity's support FragmentManager.
     */
    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
