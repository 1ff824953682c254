/*
 * Binds a device found by scanning, using the device's model and the given serial number, with
 * this presenter receiving the bind callbacks through its base class. On a bind error, the base
 * class handles it first. A missing setup code then gets its own view message, and in every error
 * case the view is told to get ready to scan again.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockBindDevicePresent;
import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ScanQrCodePresenter extends SherlockBindDevicePresent<ScanContract.Model, ScanContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ScanQrCodePresenter(ScanContract.Model model, ScanContract.View2 rootView) {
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

    /**
     * device must be non-null because its model is read here. The serial number is passed on
     * unchanged.
     */
    public void bindDevice(ScannedDevice device, String sn) {
        SherlockBluetooth.bindDeviceByModel(device.getModel(), sn, this);
    }

    /**
     * readyToScan runs for every bind error, after the setup-code message when that is the error.
     */
    @Override
    public void onError(BindError error) {
        super.onError(error);
        if (error.getSherlockError() == SherlockError.BIND_ON_DEVICE_SETUP_CODE_MISSING_ERROR) {
            getRootView().showSetupCodeMissError();
        }
        getRootView().readyToScan();
    }
}
