/*
 * Serves a device settings screen: the model loads settings, project device info, device info by
 * category and model, Supreme info and an ad by id, each as an RxJava Observable of a
 * SherlockResponse. The view reacts by enabling or disabling the device, building the lock info
 * UI, showing test-check or activity dialogs, or navigating to key, test and settings screens.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;

import io.reactivex.Observable;

public interface DeviceSettingsContract2 {
    /**
     * Battery alerts come from BatteryAlertView. Every member added here returns void, so results
     * only flow into the view.
     */
    interface View2 extends BatteryAlertView {
        /**
         * 跳转
         */
        void jumpToSherlockKey();

        /**
         * 设置是否可用
         *
         * @param enable
         */
        void setDeviceEnable(boolean enable);

        void initLockInfoUi();

        void showTestCheckDialog();

        void showActivityDialog();

        void toTest();

        void toSetting();
    }

    /**
     * getProjectDeviceInfo and getDeviceInfo both take deviceId first and then differ: one adds
     * projectId, the other categoryId and modelId.
     */
    interface Model extends SherlockRequestModel {
        /**
         * 获取设备设置
         *
         * @param deviceId
         * @return
         */
        Observable<SherlockResponse<DeviceSettingsResp>> getDeviceSettings(String deviceId);

        /**
         * 获当前设备信息
         *
         * @param deviceId
         * @param projectId
         * @return
         */
        Observable<SherlockResponse<ProjectDeviceInfoResp>> getProjectDeviceInfo(String deviceId, String projectId);

        /**
         * 获当前设备信息
         *
         * @param deviceId
         * @param categoryId
         * @param modelId
         * @return
         */
        Observable<SherlockResponse<DeviceInfoResp>> getDeviceInfo(String deviceId, String categoryId, String modelId);

        /**
         * 获取设备Supreme信息
         *
         * @param deviceId
         * @return
         */
        Observable<SherlockResponse<DeviceSupremeResp>> getDeviceSupreme(String deviceId);

        /**
         * 获取广告
         *
         * @param adId
         * @return
         */
        Observable<SherlockResponse<AssetsAdResp>> getAssetsAd(String adId);
    }
}
