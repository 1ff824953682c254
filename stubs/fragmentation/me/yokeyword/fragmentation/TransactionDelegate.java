// Part of the stand-in for Fragmentation (me.yokeyword:fragmentation 1.x, not served here): the fragment stack
// itself, run as real support-library FragmentTransactions. Each started fragment is added to the container of
// the fragment that starts it, that one is hidden in the same transaction, and the transaction goes on the back
// stack under the new fragment's tag (its class name unless ExtraTransaction gave one), so a pop shows the
// fragment below again.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class TransactionDelegate {

    private static final String TAG = "Fragmentation";

    /** Launch modes of start(fragment, launchMode). */
    static final int STANDARD = 0;
    static final int SINGLETOP = 1;
    static final int SINGLETASK = 2;

    /** The container a fragment was added to, kept in its arguments. */
    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private TransactionDelegate() {
    }

    static String tagOf(ISupportFragment fragment, String tag) {
        return tag != null ? tag : fragment.getClass().getName();
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to, String tag, boolean addToBackStack) {
        String toTag = tagOf(to, tag);
        bindContainerId(containerId, to);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, toTag);
        if (addToBackStack) {
            ft.addToBackStack(toTag);
        }
        commit(fm, ft);
    }

    /** Adds all fragments to the container off the back stack and shows only the one at showPosition. */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int k = 0; k < tos.length; k++) {
            Fragment to = (Fragment) tos[k];
            bindContainerId(containerId, tos[k]);
            ft.add(containerId, to, tos[k].getClass().getName());
            if (k != showPosition) {
                ft.hide(to);
            }
        }
        commit(fm, ft);
    }

    /** Shows one fragment and hides the other one (all other ones of the manager when it is null). */
    static void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != show && fragment instanceof ISupportFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    /**
     * Starts {@code to} on top of {@code from} (the manager's top fragment when from is null). A request code of
     * zero or more makes the result set by {@code to} go to {@code from} when {@code to} leaves the stack.
     */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, String tag, int launchMode, int requestCode) {
        if (from == null || ((Fragment) from).isInLayout()) {
            // A fragment of the activity's layout (the home's drawer) is on no stack: what it starts goes on
            // top of the stack of the activity's container.
            from = topOfStack(fm);
        }
        String toTag = tagOf(to, tag);
        if (launchMode != STANDARD && handleLaunchMode(fm, from, to, toTag, launchMode)) {
            return;
        }
        int containerId = containerIdOf(from);
        if (containerId == 0) {
            Log.e(TAG, "start: no container known for " + to.getClass().getName());
            return;
        }
        bindContainerId(containerId, to);
        if (requestCode >= 0 && from != null) {
            to.getSupportDelegate().setResultRecord(requestCode, from);
        }
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, (Fragment) to, toTag);
        if (from != null) {
            ft.hide((Fragment) from);
        }
        ft.addToBackStack(toTag);
        commit(fm, ft);
    }

    /** Starts {@code to} in place of {@code from}: from leaves the stack, to is put where it was. */
    static void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to, String tag) {
        if (from == null) {
            from = SupportHelper.a(fm);
        }
        if (from == null) {
            Log.e(TAG, "startWithPop: nothing to pop for " + to.getClass().getName());
            return;
        }
        int containerId = containerIdOf(from);
        ISupportFragment below = fragmentBelow(fm, (Fragment) from);
        removeUpTo(fm, (Fragment) from, true);
        addOnTop(fm, containerId, below, to, tagOf(to, tag));
    }

    /**
     * Pops the stack down to the fragment tagged {@code targetTag} (that one too when includeTarget), then
     * starts {@code to} on top of what is left. Asked from a fragment that is no longer added (it has no
     * manager), it does nothing but warn, as the library does.
     */
    static void startWithPopTo(FragmentManager fm, ISupportFragment from, ISupportFragment to, String tag, String targetTag,
                               boolean includeTarget) {
        if (fm == null) {
            Log.w(TAG, "startWithPopTo: no fragment manager (the fragment is no longer added), nothing done");
            return;
        }
        Fragment target = fm.findFragmentByTag(targetTag);
        if (target == null || target.isRemoving()) {
            Log.w(TAG, "startWithPopTo: " + targetTag + " is not on the stack, starting without pop");
            start(fm, from, to, tag, STANDARD, -1);
            return;
        }
        if (from == null) {
            from = SupportHelper.a(fm);
        }
        int containerId = from != null ? containerIdOf(from) : containerIdOf((ISupportFragment) target);
        ISupportFragment newTop = includeTarget ? fragmentBelow(fm, target) : (ISupportFragment) target;
        removeUpTo(fm, target, includeTarget);
        addOnTop(fm, containerId, newTop, to, tagOf(to, tag));
    }

    /** Pops the stack down to the fragment tagged {@code targetTag}, that one too when includeTarget. */
    static void popTo(FragmentManager fm, String targetTag, boolean includeTarget) {
        Fragment target = fm.findFragmentByTag(targetTag);
        if (target == null || target.isRemoving()) {
            Log.e(TAG, "popTo: " + targetTag + " is not on the stack");
            return;
        }
        removeUpTo(fm, target, includeTarget);
        execute(fm);
    }

    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        popTo(fm, tagOf(fm, targetClass), includeTarget);
    }

    /** The tag of the latest fragment of this class on the manager (its class name when there is none). */
    static String tagOf(FragmentManager fm, Class<?> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment.getClass().getName().equals(fragmentClass.getName()) && !fragment.isRemoving()
                    && fragment.getTag() != null) {
                return fragment.getTag();
            }
        }
        return fragmentClass.getName();
    }

    /** Pops the top fragment of the manager's back stack. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            execute(fm);
        }
    }

    /** Replaces what the container of {@code from} shows by {@code to}. */
    static void replace(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBackStack) {
        int containerId = containerIdOf(from);
        String toTag = tagOf(to, null);
        bindContainerId(containerId, to);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, (Fragment) to, toTag);
        if (addToBackStack) {
            ft.addToBackStack(toTag);
        }
        commit(fm, ft);
    }

    /** SINGLETOP: the top fragment of the same class takes the new bundle; SINGLETASK: pop down to it first. */
    private static boolean handleLaunchMode(FragmentManager fm, ISupportFragment top, ISupportFragment to, String toTag, int launchMode) {
        ISupportFragment existing = SupportHelper.findFragment(fm, toTag);
        if (existing == null) {
            existing = SupportHelper.findFragment(fm, to.getClass());
        }
        if (existing == null) {
            return false;
        }
        if (launchMode == SINGLETOP) {
            if (top == null || !top.getClass().getName().equals(to.getClass().getName())) {
                return false;
            }
            existing = top;
        } else {
            popTo(fm, ((Fragment) existing).getTag(), false);
        }
        Bundle args = new Bundle();
        Bundle toArgs = ((Fragment) to).getArguments();
        if (toArgs != null) {
            args.putAll(toArgs);
            args.remove(ARG_CONTAINER);
        }
        Bundle newBundle = to.getSupportDelegate().newBundle();
        if (newBundle != null) {
            args.putAll(newBundle);
        }
        existing.onNewBundle(args);
        return true;
    }

    /** Removes the fragments above target (and target when inclusive), through the back stack where it can. */
    private static void removeUpTo(FragmentManager fm, Fragment target, boolean inclusive) {
        String targetTag = target.getTag();
        if (targetTag != null && hasBackStackEntry(fm, targetTag)) {
            fm.popBackStack(targetTag, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            return;
        }
        // Target is a root added off the back stack: pop everything above it, then remove it by hand.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (inclusive) {
            fm.beginTransaction().remove(target).commitAllowingStateLoss();
        }
    }

    private static void addOnTop(FragmentManager fm, int containerId, ISupportFragment below, ISupportFragment to, String toTag) {
        bindContainerId(containerId, to);
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, (Fragment) to, toTag);
        if (below != null) {
            ft.hide((Fragment) below);
        }
        ft.addToBackStack(toTag);
        commit(fm, ft);
    }

    private static boolean hasBackStackEntry(FragmentManager fm, String name) {
        for (int k = 0; k < fm.getBackStackEntryCount(); k++) {
            if (name.equals(fm.getBackStackEntryAt(k).getName())) {
                return true;
            }
        }
        return false;
    }

    /** The stack fragment added to the same container just before this one, or null. */
    private static ISupportFragment fragmentBelow(FragmentManager fm, Fragment fragment) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.getId() == fragment.getId() && !f.isRemoving()) {
                stack.add(f);
            }
        }
        int index = stack.indexOf(fragment);
        return index > 0 ? (ISupportFragment) stack.get(index - 1) : null;
    }

    /** The last added fragment of the manager's stack (not one of the activity's layout), or null. */
    private static ISupportFragment topOfStack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int k = fragments.size() - 1; k >= 0; k--) {
            Fragment fragment = fragments.get(k);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving() && !fragment.isInLayout()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    static int containerIdOf(ISupportFragment fragment) {
        if (fragment == null) {
            return 0;
        }
        Bundle args = ((Fragment) fragment).getArguments();
        if (args != null && args.getInt(ARG_CONTAINER) != 0) {
            return args.getInt(ARG_CONTAINER);
        }
        return ((Fragment) fragment).getId();
    }

    private static void bindContainerId(int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        execute(fm);
    }

    /**
     * Runs the committed transactions now. Called from inside a running transaction (a lifecycle callback of
     * another fragment), the manager refuses; the commit then runs right after the current transaction.
     */
    static void execute(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            Log.d(TAG, "transactions run after the current one: " + busy.getMessage());
        }
    }
}
