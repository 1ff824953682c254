/*
 * Base class for activities that own a presenter of type P: onCreate locks the screen to portrait,
 * inflates and binds the layout the subclass picks, then calls initData. The presenter arrives by
 * field injection through BaseActivityMembersInjector and is torn down in onDestroy after the view
 * bindings are released. A per-activity cache is built on the first request, and a BehaviorSubject
 * is handed out as the lifecycle event source.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

public abstract class BaseActivity<P extends com.jess.arms.mvp.IPresenter> extends me.yokeyword.fragmentation.SupportActivity
        implements com.jess.arms.integration.lifecycle.ActivityLifecycleable, com.jess.arms.base.delegate.IActivity {

    protected final String tag = this.getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * BehaviorSubject replays its latest event to each new subscriber, so a late subscriber still
     * sees the current lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * May stay null, so onDestroy checks it before calling into it.
     */
    @Nullable
    @Inject
    protected P presenter;
    private com.jess.arms.integration.cache.Cache<String, Object> cache;

    @NonNull
    @Override
    public synchronized com.jess.arms.integration.cache.Cache<String, Object> provideCache() {
        // Built on the first call only; the method is synchronized so two first calls cannot build
        // two caches.
        if (cache == null) {
            cache = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(com.jess.arms.integration.cache.CacheType.ACTIVITY_CACHE);
        }
        return cache;
    }

    @NonNull
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return this.lifecycleSubject;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // A null result means the tag was not converted, and default inflation handles it instead.
        View view = com.jess.arms.utils.ThirdViewUtil.convertAutoView(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Failures from getLayoutId(...), inflation or binding are printed and rethrown.
        // initData(savedInstanceState) runs only when none of them failed.
        try {
            int layoutResID = getLayoutId(savedInstanceState);
            //布局id为0时不调用setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID);
                // Binding needs the views that setContentView just inflated; with layout id 0
                // unbinder stays null and onDestroy skips it.
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        this.unbinder = null;
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }
}
