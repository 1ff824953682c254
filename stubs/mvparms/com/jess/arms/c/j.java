// Stand-in for MVPArms' RxLifecycleUtils (me.jessyan:arms, not served here): binds an Observable to
// the lifecycle of a view (an activity or fragment that is Lifecycleable) with RxLifecycle 2. The
// project names it and its methods by their obfuscated names: a(view, event) = bindUntilEvent,
// a(view) = bindToLifecycle.
package com.jess.arms.c;

import android.support.annotation.NonNull;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

/**
 * RxLifecycleUtils.
 */
public final class j {

    private j() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * bindUntilEvent: the Observable ends when the activity view reaches the event.
     */
    public static <T> LifecycleTransformer<T> a(@NonNull com.jess.arms.mvp.c view, @NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleable(view, ActivityEvent.class).provideLifecycleSubject(), event);
    }

    /**
     * bindUntilEvent: the Observable ends when the fragment view reaches the event.
     */
    public static <T> LifecycleTransformer<T> a(@NonNull com.jess.arms.mvp.c view, @NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleable(view, FragmentEvent.class).provideLifecycleSubject(), event);
    }

    /**
     * bindToLifecycle: the Observable ends at the event that matches the current one (create ends
     * at destroy, start at stop, ...).
     */
    public static <T> LifecycleTransformer<T> a(@NonNull com.jess.arms.mvp.c view) {
        i.b(view instanceof Lifecycleable, "view isn't Lifecycleable");
        if (view instanceof com.jess.arms.b.b.d) {
            return RxLifecycleAndroid.bindActivity(((com.jess.arms.b.b.d) view).provideLifecycleSubject());
        } else if (view instanceof com.jess.arms.b.b.g) {
            return RxLifecycleAndroid.bindFragment(((com.jess.arms.b.b.g) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("Lifecycleable not match");
    }

    @SuppressWarnings("unchecked")
    private static <E> Lifecycleable<E> lifecycleable(com.jess.arms.mvp.c view, Class<E> eventType) {
        if (eventType == ActivityEvent.class) {
            i.b(view instanceof com.jess.arms.b.b.d, "view isn't ActivityLifecycleable");
        } else {
            i.b(view instanceof com.jess.arms.b.b.g, "view isn't FragmentLifecycleable");
        }
        return (Lifecycleable<E>) view;
    }
}
