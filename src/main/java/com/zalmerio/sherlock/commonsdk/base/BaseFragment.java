/*
 * Base fragment with a presenter of type P, built on DialogFragment, that gets support-fragment
 * behaviour by forwarding its lifecycle callbacks, animations, back handling, result passing and
 * navigation calls to one SupportFragmentDelegate created with the fragment. Call order matters:
 * onAttach hands the activity to the delegate and reads _mActivity back from it, onCreate passes
 * the saved state on and then runs the initParams hook, and onCreateView defers to the subclass's
 * initView. The presenter is field-injected through BaseFragmentMembersInjector and destroyed in
 * onDestroy, and a per-fragment cache is built lazily from the app component of the attached
 * activity.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;

public abstract class BaseFragment<P extends com.jess.arms.mvp.IPresenter> extends DialogFragment
        implements com.jess.arms.integration.lifecycle.FragmentLifecycleable, com.jess.arms.base.delegate.IFragment, ISupportFragment {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Filled by BaseFragmentMembersInjector; getPresenter throws while it is null, so code that
     * may run without injection tests the field itself, as onDestroy does.
     */
    @Inject
    @Nullable
    protected P mPresenter;
    /**
     * Assigned in onAttach from the delegate, so it is null until the fragment is first attached.
     */
    protected FragmentActivity _mActivity;
    /**
     * Replays its latest lifecycle event to each new subscriber.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    private com.jess.arms.integration.cache.Cache<String, Object> mCache;
    /**
     * One delegate per fragment instance, created with it; the support-fragment callbacks and
     * navigation methods below forward to it.
     */
    final me.yokeyword.fragmentation.SupportFragmentDelegate mDelegate = new me.yokeyword.fragmentation.SupportFragmentDelegate(this);

    /**
     * 是否使用EventBus
     *
     * @return 默认为true
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @NonNull
    @Override
    public synchronized com.jess.arms.integration.cache.Cache<String, Object> provideCache() {
        // Built once on the first call, using the app component reached through getActivity(), so
        // that first call has to come while the fragment is attached.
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
        // Layout creation is left to the subclass's initView; whatever it returns, null included,
        // becomes the fragment's view.
        return initView(inflater, container, savedInstanceState);
    }


    @Override
    public me.yokeyword.fragmentation.SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.a();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.a(activity);
        // Read back from the delegate after the activity has been handed to it, rather than taken
        // from the argument.
        this._mActivity = mDelegate.q();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.a(savedInstanceState);
        // initParams runs after super.onCreate and after the saved state reaches the delegate, so
        // subclass setup runs on an already created fragment.
        initParams();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.b();
    }

    /**
     * Does nothing here; any object passed in is dropped unless a subclass overrides this.
     */
    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.c();
    }

    @Override
    public void onDestroyView() {
        // Here and in onDestroy the usual order is reversed: the delegate hears of the teardown
        // first and super runs afterwards.
        mDelegate.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.e();
        super.onDestroy();
        // Checked on the field because getPresenter throws on null; the field is then cleared
        // whether or not a presenter was destroyed.
        if(mPresenter != null)
        this.getPresenter().onDestroy();
        this.mPresenter = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.b(isVisibleToUser);
    }

    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        mDelegate.a(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.b(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.d(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mDelegate.e(savedInstanceState);
    }

    /**
     * Called when the fragment is visible.
     */
    @Override
    public void onSupportVisible() {
        mDelegate.f();
    }

    /**
     * Called when the fragment is invisible.
     * <p>
     * Is the counterpart to {@link #onSupportVisible()}
     */
    @Override
    public void onSupportInvisible() {
        mDelegate.g();
    }

    /**
     * Return true if the fragment has been supportVisible.
     */
    @Override
    final public boolean isSupportVisible() {
        return mDelegate.h();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.i();
    }

    /**
     * Get the fragment's Animator.
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.j();
    }

    /**
     * Set the fragment's Animator.
     *
     * @param fragmentAnimator FragmentAnimator
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.a(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.k();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.a(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.a(requestCode, resultCode, data);
    }

    /**
     * Receive new bundle data.
     */
    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.f(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        mDelegate.g(newBundle);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {

        mDelegate.l();
    }

    /**
     * 显示软键盘
     */
    protected void showSoftInput(final View view) {
        mDelegate.a(view);
    }

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {

        mDelegate.a(containerId, toFragment);
    }

    /**
     * Overload that also lets the caller choose whether the root fragment is added to the back
     * stack and whether it animates.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.a(containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.b(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.a(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.b(toFragment, requestCode);
    }

    /**
     * Launch an fragment from the current Fragment and Pop the current Fragment.
     *
     * @param toFragment 目标Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.c(toFragment);
    }

    /**
     * 启动目标fragment并出栈到指定fragment
     *
     * @param targetFragmentClass   出栈的目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.a(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        mDelegate.a(toFragment, addToBackStack);
    }

    public void pop() {
        mDelegate.m();
    }

    /**
     * 出栈到目标fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.a(targetFragmentClass, includeTargetFragment);
    }

    /**
     * 获取栈内的fragment对象
     *
     * @param fragmentClass 要获取的fragment class
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Looks only in the child fragment manager, so fragments hosted by the activity or by a
        // parent fragment are not found.
        return me.yokeyword.fragmentation.SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    @Nullable
    public P getPresenter() {
            // Never returns null: a missing presenter raises IllegalArgumentException naming the
            // concrete class.
            if(mPresenter == null){
                throw new IllegalArgumentException("mPresenter has been null on" + getClass().getName());
            }
        return mPresenter;
    }

    /**
     * 在onCreate中调用，用于初始化参数
     */
    public void initParams() {

    }
}
