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
    public static e a(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof e && fragment.isAdded() && !fragment.isRemoving()) {
                return (e) fragment;
            }
        }
        return null;
    }

    /**
     * The latest fragment of exactly this class on the manager, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends e> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof e && fragment.getClass().getName().equals(fragmentClass.getName())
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
    public static <T extends e> T findFragment(FragmentManager fragmentManager, String fragmentTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof e && !fragment.isRemoving()) {
            return (T) fragment;
        }
        return null;
    }

    /** The active (shown, resumed) fragment at the top of the manager, descending into its child stacks. */
    static e getActiveFragment(FragmentManager fragmentManager) {
        return getActiveFragment(fragmentManager, null);
    }

    private static e getActiveFragment(FragmentManager fragmentManager, e parent) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof e && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return getActiveFragment(fragment.getChildFragmentManager(), (e) fragment);
            }
        }
        return parent;
    }
}
