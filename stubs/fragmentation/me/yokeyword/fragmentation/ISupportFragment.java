// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation 1.x, not served here), which the
// project implements (BaseFragment) and casts to: what every fragment on a Fragmentation stack offers, most of it
// answered by its SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    /** The delegate that runs this fragment's stack operations and visibility callbacks. */
    SupportFragmentDelegate getSupportDelegate();

    /** Starts an extra transaction (custom tag, start with pop to a tag, pop to a tag). */
    ExtraTransaction extraTransaction();

    /** Runs the action once the pending fragment transactions have run. */
    void enqueueAction(Runnable runnable);

    /** Posts the action to the main thread after the pending fragment transactions. */
    void post(Runnable runnable);

    /** Called when the enter animation has ended (or right after onActivityCreated when there is none). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called once, the first time the fragment becomes visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Called each time the fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called each time the fragment stops being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /** Back key; return true when the fragment consumed it, false to let the stack pop. */
    boolean onBackPressedSupport();

    /** Result handed to the fragment that started this one for result, when this one leaves the stack. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Called with the bundle put by putNewBundle when a start found this fragment already on the stack. */
    void onNewBundle(Bundle args);

    void putNewBundle(Bundle newBundle);
}
