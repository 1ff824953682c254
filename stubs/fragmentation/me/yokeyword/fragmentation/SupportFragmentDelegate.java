// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword:fragmentation 1.x, not served here), which
// BaseFragment builds and forwards to (its members keep the obfuscated names BaseFragment calls; each says what it
// is). It runs one fragment's stack operations through TransactionDelegate
// on the fragment's own (or child) support FragmentManager, works out when the fragment is visible to the user
// (resumed, shown, user-visible, parent visible) for onLazyInitView / onSupportVisible / onSupportInvisible,
// posts onEnterAnimationEnd, and hands a result set with setFragmentResult to the fragment that started this
// one for result once this one leaves the stack.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    /** Result code a started fragment reports when it never called setFragmentResult. */
    private static final int RESULT_CANCELED = 0;

    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity _mActivity;
    private Bundle mSaveInstanceState;

    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;
    private boolean mEnterAnimationRunning;

    private FragmentAnimator mFragmentAnimator;
    private Bundle mNewBundle;

    /** Set when this fragment was started for result: who gets the result, under which request code. */
    private int mRequestCode = -1;
    private ISupportFragment mResultTarget;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    private final Runnable mEnterAnimationEnd = new Runnable() {
        @Override
        public void run() {
            if (!mEnterAnimationRunning && mFragment.isAdded()) {
                mSupportF.onEnterAnimationEnd(mSaveInstanceState);
            }
        }
    };

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a support Fragment: " + support);
        }
        this.mSupportF = support;
        this.mFragment = (Fragment) support;
    }

    /** extraTransaction(): a transaction started from this fragment, on its own fragment manager. */
    public ExtraTransaction a() {
        return new ExtraTransaction(mSupportF, null);
    }

    /** onAttach(Activity). */
    public void a(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException(activity.getClass().getName() + " must be a FragmentActivity");
        }
        _mActivity = (FragmentActivity) activity;
    }

    /** onCreate(Bundle). */
    public void a(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    /** onCreateAnimation(transit, enter, nextAnim): the fragment animator's animation for this transit, if any. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = j();
        if (nextAnim != 0 || animator == null || _mActivity == null) {
            return null;
        }
        int res = 0;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            res = enter ? animator.getEnter() : animator.getExit();
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            res = enter ? animator.getPopEnter() : animator.getPopExit();
        }
        if (res == 0) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(_mActivity, res);
        if (enter && transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            mEnterAnimationRunning = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    mEnterAnimationRunning = false;
                    mSupportF.onEnterAnimationEnd(mSaveInstanceState);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    /** onActivityCreated(Bundle): without an enter animation, onEnterAnimationEnd follows right after. */
    public void c(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSaveInstanceState = savedInstanceState;
        }
        mHandler.post(mEnterAnimationEnd);
    }

    /** onSaveInstanceState(Bundle). */
    public void b(Bundle outState) {
        // The container id and launch data live in the arguments, which the fragment manager saves itself.
    }

    /** onResume(). */
    public void b() {
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /** onPause(). */
    public void c() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    /** onDestroyView(). */
    public void d() {
        mEnterAnimationRunning = false;
        mHandler.removeCallbacks(mEnterAnimationEnd);
        // The next view gets a first visible dispatch of its own.
        mIsFirstVisible = true;
    }

    /** onDestroy(): a fragment started for result hands its result to the one that started it. */
    public void e() {
        if (mResultTarget != null && mFragment.isRemoving()) {
            final ISupportFragment target = mResultTarget;
            final int requestCode = mRequestCode;
            final int resultCode = mResultCode;
            final Bundle data = mResultData;
            mResultTarget = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onFragmentResult(requestCode, resultCode, data);
                }
            });
        }
    }

    /** onHiddenChanged(hidden). */
    public void a(boolean hidden) {
        if (hidden && mIsSupportVisible) {
            dispatchSupportVisible(false);
        } else if (!hidden && !mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /** setUserVisibleHint(isVisibleToUser). */
    public void b(boolean isVisibleToUser) {
        if (!isVisibleToUser && mIsSupportVisible) {
            dispatchSupportVisible(false);
        } else if (isVisibleToUser && !mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /** enqueueAction(Runnable): runs after the fragment transactions pending now. */
    public void a(final Runnable runnable) {
        b(runnable);
    }

    /** post(Runnable): runs on the main thread after the fragment transactions pending now. */
    public void b(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = mFragment.getFragmentManager();
                if (fm != null) {
                    TransactionDelegate.execute(fm);
                }
                runnable.run();
            }
        });
    }

    /** onEnterAnimationEnd(Bundle): nothing by default. */
    public void d(Bundle savedInstanceState) {
    }

    /** onLazyInitView(Bundle): nothing by default. */
    public void e(Bundle savedInstanceState) {
    }

    /** onSupportVisible(): nothing by default. */
    public void f() {
    }

    /** onSupportInvisible(): nothing by default. */
    public void g() {
    }

    /** isSupportVisible(). */
    public boolean h() {
        return mIsSupportVisible;
    }

    /** onCreateFragmentAnimator(): no animator unless one is set, so fragments change without animation. */
    public FragmentAnimator i() {
        return null;
    }

    /** getFragmentAnimator(): the one set, else the one the fragment creates. */
    public FragmentAnimator j() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    /** setFragmentAnimator(FragmentAnimator). */
    public void a(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    /** onBackPressedSupport(): not consumed by default, so the stack pops. */
    public boolean k() {
        return false;
    }

    /** setFragmentResult(resultCode, bundle). */
    public void a(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** onFragmentResult(requestCode, resultCode, data): nothing by default. */
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    /** onNewBundle(Bundle): nothing by default. */
    public void f(Bundle args) {
    }

    /** putNewBundle(Bundle): handed to the fragment of this class already on the stack by a SINGLETOP/SINGLETASK start. */
    public void g(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    /** hideSoftInput(). */
    public void l() {
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = mFragment.getView() != null ? mFragment.getView() : _mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** showSoftInput(View): focuses the view and opens the keyboard on it once it is laid out. */
    public void a(final View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm =
                (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /** loadRootFragment(containerId, toFragment): into this fragment's child fragment manager, on its back stack. */
    public void a(int containerId, ISupportFragment toFragment) {
        a(containerId, toFragment, true, false);
    }

    /** loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation). */
    public void a(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        TransactionDelegate.loadRootFragment(mFragment.getChildFragmentManager(), containerId, toFragment, null,
                addToBackStack);
    }

    /** start(toFragment). */
    public void b(ISupportFragment toFragment) {
        a(toFragment, TransactionDelegate.STANDARD);
    }

    /** start(toFragment, launchMode): 0 standard, 1 single top, 2 single task. */
    public void a(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(mFragment.getFragmentManager(), mSupportF, toFragment, null, launchMode, -1);
    }

    /** startForResult(toFragment, requestCode). */
    public void b(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(mFragment.getFragmentManager(), mSupportF, toFragment, null,
                TransactionDelegate.STANDARD, requestCode);
    }

    /** startWithPop(toFragment). */
    public void c(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(mFragment.getFragmentManager(), mSupportF, toFragment, null);
    }

    /** startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment). */
    public void a(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = mFragment.getFragmentManager();
        TransactionDelegate.startWithPopTo(fm, mSupportF, toFragment, null,
                TransactionDelegate.tagOf(fm, targetFragmentClass), includeTargetFragment);
    }

    /** replaceFragment(toFragment, addToBackStack): replaces what this fragment's container shows. */
    public void a(ISupportFragment toFragment, boolean addToBackStack) {
        TransactionDelegate.replace(mFragment.getFragmentManager(), mSupportF, toFragment, addToBackStack);
    }

    /** pop(). */
    public void m() {
        TransactionDelegate.pop(mFragment.getFragmentManager());
    }

    /** popTo(targetFragmentClass, includeTargetFragment). */
    public void a(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(mFragment.getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** getActivity(): the activity given to onAttach. */
    public FragmentActivity q() {
        return _mActivity;
    }

    void setResultRecord(int requestCode, ISupportFragment resultTarget) {
        mRequestCode = requestCode;
        mResultTarget = resultTarget;
        mResultCode = RESULT_CANCELED;
        mResultData = null;
    }

    Bundle newBundle() {
        return mNewBundle;
    }

    private boolean shouldBeVisible() {
        if (!mFragment.isResumed() || mFragment.isHidden() || !mFragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = mFragment.getParentFragment();
        return parent == null || !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
            dispatchChildren(true);
        } else {
            dispatchChildren(false);
            mSupportF.onSupportInvisible();
        }
    }

    private void dispatchChildren(boolean visible) {
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment) {
                SupportFragmentDelegate childDelegate = ((ISupportFragment) child).getSupportDelegate();
                if (visible && !childDelegate.mIsSupportVisible && childDelegate.shouldBeVisible()) {
                    childDelegate.dispatchSupportVisible(true);
                } else if (!visible && childDelegate.mIsSupportVisible) {
                    childDelegate.dispatchSupportVisible(false);
                }
            }
        }
    }
}
