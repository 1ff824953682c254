// Stand-in for MVPArms' ActivityLifecycleable (me.jessyan:arms, not served here).
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * ActivityLifecycleable: an activity whose ActivityEvents are pushed into its subject by the
 * framework's ActivityLifecycle callbacks.
 */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
