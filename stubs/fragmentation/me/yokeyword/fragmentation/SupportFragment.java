// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation 1.x, not served here): a support
// Fragment on a Fragmentation stack. It forwards its lifecycle to its SupportFragmentDelegate (`i`) and offers
// the stack operations the project's fragments call (start, startForResult, startWithPop, startWithPopTo, pop,
// popTo, child stacks), the visibility callbacks and the soft keyboard helpers.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /** The activity this fragment is attached to; null until onAttach. */
    protected FragmentActivity _mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.a();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.a(activity);
        _mActivity = mDelegate.q();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.a(savedInstanceState);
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

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.c();
    }

    @Override
    public void onDestroyView() {
        mDelegate.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.e();
        super.onDestroy();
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
    public void enqueueAction(Runnable runnable) {
        mDelegate.a(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.b(runnable);
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        mDelegate.d(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mDelegate.e(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.f();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.g();
    }

    @Override
    public final boolean isSupportVisible() {
        return mDelegate.h();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.i();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.j();
    }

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

    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.f(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        mDelegate.g(newBundle);
    }

    /** Hides the soft keyboard. */
    protected void hideSoftInput() {
        mDelegate.l();
    }

    /** Focuses the view and shows the soft keyboard on it. */
    protected void showSoftInput(final View view) {
        mDelegate.a(view);
    }

    /**
     * Loads several fragments into a container of this fragment's child manager, showing the one at
     * showPosition; switch between them with showHideFragment.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition,
                toFragments);
    }

    /** Shows one child fragment loaded by loadMultipleRootFragment and hides the other one. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.b(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.b(toFragment, requestCode);
    }

    /** Starts toFragment in this fragment's place: this one leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.c(toFragment);
    }

    /** Pops the stack to the target class (that one too when includeTargetFragment), then starts toFragment. */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.a(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void pop() {
        mDelegate.m();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.a(targetFragmentClass, includeTargetFragment);
    }

    /** The child fragment of this class, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
