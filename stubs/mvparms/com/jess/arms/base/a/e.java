// Stand-in for MVPArms' AppLifecycles (me.jessyan:arms, not served here): callbacks run at the
// Application's attachBaseContext, onCreate and onTerminate. The project names it and its methods
// only by their obfuscated names.
package com.jess.arms.base.a;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * AppLifecycles.
 */
public interface e {

    /**
     * attachBaseContext
     */
    void a(@NonNull Context base);

    /**
     * onCreate
     */
    void a(@NonNull Application application);

    /**
     * onTerminate
     */
    void b(@NonNull Application application);
}
