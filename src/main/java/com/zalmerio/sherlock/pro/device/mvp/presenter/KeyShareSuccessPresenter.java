/*
 * Presenter for the share-success screen with no behaviour of its own. It passes the empty-device
 * model and view to the base presenter and, on destroy, clears its four injected collaborators
 * after the base teardown; none of them is read here.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class KeyShareSuccessPresenter extends SherlockPresenter<EmptyDeviceContract.Model, EmptyDeviceContract.View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public KeyShareSuccessPresenter(EmptyDeviceContract.Model model, EmptyDeviceContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
