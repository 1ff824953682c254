// Stand-in for MVPArms' IModel (me.jessyan:arms, not served here): the model side of an MVP screen.
package com.jess.arms.mvp;

/**
 * A model; its presenter calls {@link #onDestroy()} when the screen goes away.
 */
public interface IModel {

    void onDestroy();
}
