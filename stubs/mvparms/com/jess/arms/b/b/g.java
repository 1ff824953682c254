// Stand-in for MVPArms' FragmentLifecycleable (me.jessyan:arms, not served here). The project names
// it only by its obfuscated name com.jess.arms.b.b.g.
package com.jess.arms.b.b;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * FragmentLifecycleable: a fragment whose FragmentEvents are pushed into its subject by the
 * framework's FragmentLifecycle callbacks.
 */
public interface g extends Lifecycleable<FragmentEvent> {
}
