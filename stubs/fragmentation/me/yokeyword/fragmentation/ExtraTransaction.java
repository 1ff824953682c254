// Stand-in for Fragmentation's ExtraTransaction (me.yokeyword:fragmentation 1.x, not served here), which
// BaseFragment returns from extraTransaction(): a stack operation with extras, here a tag of the caller's choosing
// (the project tags its home fragments with route-like names such as "/Device/HomeFragment" and looks them up with
// SupportHelper.findFragment / popTo by that tag).
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class ExtraTransaction {

    /** The fragment the transaction starts from, or null when it starts from the activity. */
    private final ISupportFragment mFrom;
    private final FragmentActivity mActivity;
    private String mTag;

    ExtraTransaction(ISupportFragment from, FragmentActivity activity) {
        this.mFrom = from;
        this.mActivity = activity;
    }

    private FragmentManager fragmentManager() {
        return mFrom != null ? ((Fragment) mFrom).getFragmentManager() : mActivity.getSupportFragmentManager();
    }

    /** The tag (and back stack name) of the fragment this transaction adds. */
    public ExtraTransaction setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    /** Loads the first fragment of the container, on the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootFragment(fragmentManager(), containerId, toFragment, mTag, true);
    }

    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(fragmentManager(), mFrom, toFragment, mTag, TransactionDelegate.STANDARD, -1);
    }

    /** The starting fragment leaves the stack, toFragment takes its place. */
    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(fragmentManager(), mFrom, toFragment, mTag);
    }

    public void startWithPopTo(ISupportFragment toFragment, String targetFragmentTag, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(fragmentManager(), mFrom, toFragment, mTag, targetFragmentTag,
                includeTargetFragment);
    }

    public void popTo(String targetFragmentTag, boolean includeTargetFragment) {
        TransactionDelegate.popTo(fragmentManager(), targetFragmentTag, includeTargetFragment);
    }
}
