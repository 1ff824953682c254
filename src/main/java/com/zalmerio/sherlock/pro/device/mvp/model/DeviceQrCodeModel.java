/*
 * Supplies a device's QR-code lookup to its presenter through QrCodeContract.Model by forwarding
 * the device id to the static DeviceApi.getDeviceQrCode call. Dagger creates one instance per
 * fragment scope and injects the Gson and Application fields after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.DeviceApi;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class DeviceQrCodeModel extends BaseModel implements QrCodeContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public DeviceQrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<String>> getQrCodeUrl(String deviceId) {
        // Returns the DeviceApi observable as it is, with no scheduler transformer added here, so
        // threading is whatever DeviceApi sets up.
        return DeviceApi.getDeviceQrCode(deviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
