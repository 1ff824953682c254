// Stand-in for MVPArms' FragmentLifecycle (me.jessyan:arms, not served here): the framework's
// callbacks on each activity's support FragmentManager. For IFragments they build the Dagger
// component, bind the fragment's views (ButterKnife) once its view exists, call initData, register
// with the event bus; for FragmentLifecycleables they publish each FragmentEvent.
package com.jess.arms.integration;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    private final AppComponent appComponent;
    /**
     * Keeps each IFragment's ButterKnife Unbinder here, weakly keyed by fragment, from view
     * creation to view destruction. MVPArms instead keeps a FragmentDelegate in each fragment's
     * own cache and binds and unbinds through it.
     */
    private final Map<Fragment, Unbinder> unbinders = new WeakHashMap<>();

    public FragmentLifecycle(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    private static void publish(Fragment f, FragmentEvent event) {
        if (f instanceof com.jess.arms.integration.lifecycle.FragmentLifecycleable) {
            ((com.jess.arms.integration.lifecycle.FragmentLifecycleable) f).provideLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        publish(f, FragmentEvent.ATTACH);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (f instanceof com.jess.arms.base.delegate.IFragment) {
            com.jess.arms.base.delegate.IFragment fragment = (com.jess.arms.base.delegate.IFragment) f;
            if (fragment.useEventBus()) {
                EventBusManager.getInstance().register(f);
            }
            fragment.setupFragmentComponent(appComponent);
        }
        publish(f, FragmentEvent.CREATE);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        if (f instanceof com.jess.arms.base.delegate.IFragment) {
            unbinders.put(f, ButterKnife.bind(f, v));
        }
        publish(f, FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (f instanceof com.jess.arms.base.delegate.IFragment) {
            ((com.jess.arms.base.delegate.IFragment) f).initData(savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        publish(f, FragmentEvent.START);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        publish(f, FragmentEvent.RESUME);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        publish(f, FragmentEvent.PAUSE);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        publish(f, FragmentEvent.STOP);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Unbinder unbinder = unbinders.remove(f);
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        publish(f, FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof com.jess.arms.base.delegate.IFragment && ((com.jess.arms.base.delegate.IFragment) f).useEventBus()) {
            EventBusManager.getInstance().unregister(f);
        }
        publish(f, FragmentEvent.DESTROY);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        publish(f, FragmentEvent.DETACH);
    }
}
