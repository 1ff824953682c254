// Stand-in for MVPArms' IActivity (me.jessyan:arms, not served here): what the framework's
// ActivityLifecycle callbacks and BaseActivity expect of an activity. The project names the type
// only by its obfuscated name com.jess.arms.base.a.h; of its methods, provideCache, useEventBus and
// useFragment are only ever written under their obfuscated names e_(), h() and f_().
package com.jess.arms.base.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

/**
 * IActivity.
 */
public interface h {

    /**
     * provideCache: the activity's own cache.
     */
    @NonNull
    com.jess.arms.b.a.a_2<String, Object> e_();

    /**
     * Called by the framework while the activity is created (inside super.onCreate), before its
     * layout is set: build the Dagger component and inject.
     */
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * useEventBus: whether the framework registers the activity with the event bus.
     */
    boolean h();

    /**
     * The layout to set, or 0 for none.
     */
    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /**
     * useFragment: whether the framework follows the lifecycles of this activity's fragments.
     */
    boolean f_();
}
