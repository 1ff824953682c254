// Stand-in for MVPArms' FragmentLifecycleable (me.jessyan:arms, not served here).
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * FragmentLifecycleable: a fragment whose FragmentEvents are pushed into its subject by the
 * framework's FragmentLifecycle callbacks.
 */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
