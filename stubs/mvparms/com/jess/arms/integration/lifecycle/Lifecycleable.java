// Stand-in for MVPArms' Lifecycleable (me.jessyan:arms, not served here): something that publishes
// its lifecycle events so that RxLifecycle can end subscriptions on a given event.
package com.jess.arms.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * The framework's lifecycle callbacks push each event of the owner into this subject.
 *
 * @param <E> ActivityEvent or FragmentEvent
 */
public interface Lifecycleable<E> {

    @NonNull
    Subject<E> provideLifecycleSubject();
}
