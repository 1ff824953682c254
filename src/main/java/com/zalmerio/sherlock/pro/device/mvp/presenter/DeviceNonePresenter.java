/*
 * Presenter with no screen logic of its own; beyond construction it only receives framework
 * objects by injection and releases them.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.SimpleDeviceContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceNonePresenter extends SherlockPresenter<SimpleDeviceContract.Model, SimpleDeviceContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public DeviceNonePresenter(SimpleDeviceContract.Model model, SimpleDeviceContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; the four injected fields are then set to null so the destroyed
        // presenter holds no reference to them.
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
