// Stand-in for MVPArms' IPresenter (me.jessyan:arms, not served here): the presenter of an MVP
// screen.
package com.jess.arms.mvp;

/**
 * IPresenter. The owning activity/fragment calls {@link #onDestroy()} when it is destroyed.
 */
public interface IPresenter {

    /**
     * Called when the presenter is built: registers with the event bus, starts observing the view.
     */
    void onStart();

    void onDestroy();
}
