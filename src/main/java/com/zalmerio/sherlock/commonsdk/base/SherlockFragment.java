/*
 * Base fragment for the MVP screens. It builds its view through initView and runs the initParams
 * hook in onCreate. It holds a presenter that is injected into mPresenter, then destroyed and
 * dropped in onDestroy. It also hands a lifecycle subject and a lazily built per-fragment cache to
 * the framework interfaces it implements, and passes its class name to MobclickAgent whenever it
 * is shown or hidden.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SherlockFragment<P extends com.jess.arms.mvp.IPresenter> extends SupportFragment
        implements com.jess.arms.integration.lifecycle.FragmentLifecycleable, com.jess.arms.base.delegate.IFragment {

    /**
     * A BehaviorSubject replays the most recent FragmentEvent to each new subscriber; this class
     * only hands it out and never emits into it itself.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private com.jess.arms.integration.cache.Cache<String, Object> mCache;
    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * setData to it
     *
     * @param data the data you want to set on function argument
     */
    @Override
    public void setData(@Nullable Object data) {

    }
    @NonNull
    @Override
    public synchronized com.jess.arms.integration.cache.Cache<String, Object> provideCache() {
        // Built on the first call and reused afterwards; the method is synchronized so two racing
        // first calls still end up with one cache. It uses getActivity() to reach the app
        // component, so call it while the fragment is attached.
        if (mCache == null) {
            mCache = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(com.jess.arms.integration.cache.CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked directly because getPresenter throws on null; nulling the field afterwards makes
        // any later getPresenter call throw.
        if (mPresenter != null) getPresenter().onDestroy();
        this.mPresenter = null;
    }

    public void initParams() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        MobclickAgent.a(getClass().getName());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        MobclickAgent.b(getClass().getName());
        // Also closes the soft keyboard each time this fragment leaves the screen.
        hideSoftInput();
    }

    /**
     * 友盟统计埋点
     **/
    public void onUmengEvent(String key) {
        MobclickAgent.c(_mActivity, key);
    }

    @NonNull
    public P getPresenter() {
        // Throws IllegalArgumentException naming the class and the current lifecycle state, for
        // example after onDestroy has cleared the field or before injection has filled it.
        if (mPresenter == null)
            throw new IllegalArgumentException("mPresenter has been null on class= " + this.getClass().getName() + " on lifecycle = " + getLifecycle().getCurrentState());
        return mPresenter;
    }

}
