// Stand-in for MVPArms' IFragment (me.jessyan:arms, not served here): what the framework's
// FragmentLifecycle callbacks and the base fragments expect of a fragment.
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;

public interface IFragment {

    /**
     * The fragment's own cache.
     */
    @NonNull
    com.jess.arms.integration.cache.Cache<String, Object> provideCache();

    /**
     * Called by the framework once the fragment is created, before its view: build the Dagger
     * component and inject.
     */
    void setupFragmentComponent(@NonNull AppComponent appComponent);

    /**
     * Whether the framework registers the fragment with the event bus.
     */
    boolean useEventBus();

    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Called by the framework once the fragment's activity is created (after initView).
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * Data pushed to the fragment from outside.
     */
    void setData(@Nullable Object data);
}
