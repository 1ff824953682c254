/*
 * Presenter for a screen whose contract is empty: it adds no logic of its own and only holds
 * framework objects received by injection.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceGuidePresenter extends SherlockPresenter<EmptyContract.Model, EmptyContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public DeviceGuidePresenter(EmptyContract.Model model, EmptyContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped after the base teardown, so this fragment-scoped
        // object keeps none of them.
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
