// Stand-in for MVPArms' IView (me.jessyan:arms, not served here): the view side of an MVP screen.
package com.jess.arms.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * IView. Views show and hide a loading state and messages; the defaults do nothing so that a view
 * only overrides what it shows.
 */
public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    /**
     * launchActivity: start the given intent from this view. The project only ever overrides it
     * under the obfuscated name a(Intent).
     */
    void a(@NonNull Intent intent);

    /**
     * Closes this view (finishes the activity or pops the fragment).
     */
    default void killMyself() {
    }
}
