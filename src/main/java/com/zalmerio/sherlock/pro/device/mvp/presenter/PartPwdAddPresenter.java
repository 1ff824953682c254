/*
 * A presenter with no behaviour of its own: Dagger supplies the model and view through the
 * constructor and fills the helper fields, and onDestroy runs the base teardown before dropping
 * those helpers.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartPwdAddPresenter extends SherlockDevicePresenter<PartPwdAddContract.Model, PartPwdAddContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public PartPwdAddPresenter(PartPwdAddContract.Model model, PartPwdAddContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, while the injected helpers are still set.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
