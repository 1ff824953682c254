/*
 * Fragment-scoped model behind the device operation screen with five request methods. Four go to
 * DeviceApi and send the current user token from AccountManager with their ids. The ad fetch goes
 * to AssetsApi with only the device id. Each result is composed with
 * RxSchedulers.ioMainTransformer(), and a fresh Retrofit service is obtained from the repository
 * manager on every call. onDestroy clears the injected Gson and Application after the base
 * cleanup.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.AssetsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 设备操作界面model
 *
 */
@FragmentScope
public class DeviceOperationModel extends BaseModel implements DeviceSettingsContract2.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public DeviceOperationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<ProjectDeviceInfoResp>> getProjectDeviceInfo(String projectId, String deviceId) {
        // Sends the token, project id and device id in that order; getDeviceInfo below sends the
        // same three plus the serial number.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class).getProjectDeviceInfo(
                AccountManager.getUserToken(),
                projectId,
                deviceId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<DeviceInfoResp>> getDeviceInfo(String projectId, String deviceId, String deviceSn) {
        // deviceSn is forwarded as a fourth argument with no check, so a null or empty serial
        // reaches DeviceApi unchanged.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class).getDeviceInfo(
                AccountManager.getUserToken(),
                projectId,
                deviceId,
                deviceSn)
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * 获取设备相关信息
     */
    @Override
    public Observable<SherlockResponse<DeviceSettingsResp>> getDeviceSettings(String deviceId) {
        // Sends only the token and device id, with no project id.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class).getDeviceSettings(AccountManager.getUserToken(), deviceId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<DeviceSupremeResp>> getDeviceSupreme(String deviceId) {
        // Same token-plus-device-id shape as getDeviceSettings, but the DeviceApi method is
        // getSupremeDevice.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class).getSupremeDevice(AccountManager.getUserToken(), deviceId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * 获取广告
     */
    @Override
    public Observable<SherlockResponse<AssetsAdResp>> getAssetsAd(String deviceId) {
        // The ad request carries no user token, only the device id.
        return mRepositoryManager.obtainRetrofitService(AssetsApi.class).fetchAd(deviceId)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
