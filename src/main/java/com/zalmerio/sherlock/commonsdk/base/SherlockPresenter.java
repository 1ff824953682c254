/*
 * Narrows BasePresenter to views implementing MessageDisplay and adds getRootView, which throws
 * IllegalArgumentException naming the class instead of returning a null view.
 */
package com.zalmerio.sherlock.commonsdk.base;

import com.jess.arms.mvp.BasePresenter;

public class SherlockPresenter<M extends com.jess.arms.mvp.IModel, V extends MessageDisplay> extends BasePresenter<M, V> {
    public SherlockPresenter(M model, V rootView) {
        super(model, rootView);
    }

    protected V getRootView() {
        if (this.mRootView == null)
            throw new IllegalArgumentException("mRootView has been null on" + this.getClass().getName());

        return this.mRootView;
    }
}
