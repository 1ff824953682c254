/*
 * Presenter for the part-type screen with no behaviour of its own; it only passes the model and
 * view to SherlockPresenter and holds injected framework objects.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartTypePresenter extends SherlockPresenter<BaseContract.Model, BaseContract.View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public PartTypePresenter(BaseContract.Model model, BaseContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Releases the injected references after the base presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
