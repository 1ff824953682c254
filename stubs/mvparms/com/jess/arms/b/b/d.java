// Stand-in for MVPArms' ActivityLifecycleable (me.jessyan:arms, not served here). The project names
// it only by its obfuscated name com.jess.arms.b.b.d.
package com.jess.arms.b.b;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * ActivityLifecycleable: an activity whose ActivityEvents are pushed into its subject by the
 * framework's ActivityLifecycle callbacks.
 */
public interface d extends Lifecycleable<ActivityEvent> {
}
