/*
 * Supports firmware updates: the model lists firmware versions for a device and fetches one by
 * device and version code. The view shows the list or a single version, download and upgrade
 * progress, and the outcome. It also exposes the current Device and whether the update succeeded.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VersionInfoResp;
import com.zalmerio.sherlockdb.entity.Device;

import io.reactivex.Observable;

import java.util.List;

public interface FirmwareUpdateContract {
    interface View2 extends BatteryAlertView {
        /**
         * 显示更新弹窗
         * @param versionInfoResp
         */
        void showUpdateDialog(VersionInfoResp versionInfoResp);

        /**
         * Carries the outcome together with an error message, so one call reports both success and
         * failure.
         */
        void setUpdateSuccess(boolean success, String errorMsg);

        /**
         * 隐藏弹窗
         */
        void hideUpdateDialog();

        /**
         * 显示下载固件的进度
         *
         * @param progress
         */
        void showDownloadFirmProgress(int progress);


        /**
         * 显示升级的进度
         *
         * @param progress
         */
        void showProgressDialog( int progress);


        /**
         * 是否升级成功了
         * @return
         */
        boolean isUpdateSuccess();

        /**
         * Takes a list of VersionInfoResp, the same element type that getFirmwareList wraps.
         */
        void showFirmwareListDialog(List<VersionInfoResp> versionInfoList);

        void showUpdateProgressDialog(int i);

        Device getDevice();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<List<VersionInfoResp>>> getFirmwareList(String deviceId);

        Observable<SherlockResponse<VersionInfoResp>> getFirmwareInfo(String deviceId,String versionCode);
    }
}
