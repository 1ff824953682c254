// Stand-in for MVPArms' IActivity (me.jessyan:arms, not served here): what the framework's
// ActivityLifecycle callbacks and BaseActivity expect of an activity.
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

public interface IActivity {

    /**
     * The activity's own cache.
     */
    @NonNull
    com.jess.arms.integration.cache.Cache<String, Object> provideCache();

    /**
     * Called by the framework while the activity is created (inside super.onCreate), before its
     * layout is set: build the Dagger component and inject.
     */
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * Whether the framework registers the activity with the event bus.
     */
    boolean useEventBus();

    /**
     * The layout to set, or 0 for none.
     */
    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /**
     * Whether the framework follows the lifecycles of this activity's fragments.
     */
    boolean useFragment();
}
