// Stand-in for MVPArms' ConfigModule (me.jessyan:arms, not served here): a module listed in the
// manifest (<meta-data android:name="its class" android:value="ConfigModule"/>) that configures the
// framework. The project names it and its methods only by their obfuscated names.
package com.jess.arms.b;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;

import java.util.List;

/**
 * ConfigModule. Implementations need a public no-argument constructor.
 */
public interface e {

    /**
     * applyOptions: sets the framework's options on the global config builder.
     */
    void a(@NonNull Context context, @NonNull n.a_2 builder);

    /**
     * injectAppLifecycle: adds callbacks run at the Application's attachBaseContext/onCreate/onTerminate.
     */
    void a(@NonNull Context context, @NonNull List<com.jess.arms.base.delegate.AppLifecycles> lifecycles);

    /**
     * injectActivityLifecycle: adds callbacks registered on the Application.
     */
    void b(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * injectFragmentLifecycle: adds callbacks registered on each activity's support FragmentManager.
     */
    void c(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
