// Stand-in for MVPArms' RxLifecycleUtils (me.jessyan:arms, not served here): binds an Observable to
// the lifecycle of a view (an activity or fragment that is Lifecycleable) with RxLifecycle 2.
package com.jess.arms.utils;

import android.support.annotation.NonNull;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * The Observable ends when the activity view reaches the event.
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull com.jess.arms.mvp.IView view, @NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleable(view, ActivityEvent.class).provideLifecycleSubject(), event);
    }

    /**
     * The Observable ends when the fragment view reaches the event.
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull com.jess.arms.mvp.IView view, @NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleable(view, FragmentEvent.class).provideLifecycleSubject(), event);
    }

    /**
     * The Observable ends at the event that matches the current one (create ends
     * at destroy, start at stop, ...).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull com.jess.arms.mvp.IView view) {
        Preconditions.checkState(view instanceof Lifecycleable, "view isn't Lifecycleable");
        if (view instanceof com.jess.arms.integration.lifecycle.ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((com.jess.arms.integration.lifecycle.ActivityLifecycleable) view).provideLifecycleSubject());
        } else if (view instanceof com.jess.arms.integration.lifecycle.FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((com.jess.arms.integration.lifecycle.FragmentLifecycleable) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("Lifecycleable not match");
    }

    @SuppressWarnings("unchecked")
    private static <E> Lifecycleable<E> lifecycleable(com.jess.arms.mvp.IView view, Class<E> eventType) {
        if (eventType == ActivityEvent.class) {
            Preconditions.checkState(view instanceof com.jess.arms.integration.lifecycle.ActivityLifecycleable, "view isn't ActivityLifecycleable");
        } else {
            Preconditions.checkState(view instanceof com.jess.arms.integration.lifecycle.FragmentLifecycleable, "view isn't FragmentLifecycleable");
        }
        return (Lifecycleable<E>) view;
    }
}
