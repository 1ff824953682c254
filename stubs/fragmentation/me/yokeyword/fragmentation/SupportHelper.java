// Stand-in for Fragmentation's SupportHelper (me.yokeyword:fragmentation 1.x, not served here): look-ups on a
// support FragmentManager's stack (fragments carry their class name, or a tag given through ExtraTransaction).
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    private SupportHelper() {
    }

    /**
     * getTopFragment: the last added fragment of the manager that is an {@link e}, or null.
     */
    public static ISupportFragment a(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The latest fragment of exactly this class on the manager, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof ISupportFragment && fragment.getClass().getName().equals(fragmentClass.getName())
                    && !fragment.isRemoving()) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * The fragment added under this tag (its class name unless a tag was set), or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, String fragmentTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof ISupportFragment && !fragment.isRemoving()) {
            return (T) fragment;
        }
        return null;
    }

    /** The active (shown, resumed) fragment at the top of the manager, descending into its child stacks. */
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        return getActiveFragment(fragmentManager, null);
    }

    private static ISupportFragment getActiveFragment(FragmentManager fragmentManager, ISupportFragment parent) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return getActiveFragment(fragment.getChildFragmentManager(), (ISupportFragment) fragment);
            }
        }
        return parent;
    }
}
