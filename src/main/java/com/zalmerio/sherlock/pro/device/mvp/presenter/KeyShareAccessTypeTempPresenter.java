/*
 * Connects its Model and View2 through injection and adds no behaviour of its own beyond releasing
 * its injected references when destroyed.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class KeyShareAccessTypeTempPresenter extends SherlockPresenter<BareDeviceContract.Model, BareDeviceContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public KeyShareAccessTypeTempPresenter(BareDeviceContract.Model model, BareDeviceContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Base-class teardown runs first; the four injected fields are then cleared so the presenter
     * keeps none of them after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
