/*
 * Declares part unbinding. The model sends a PartsUnbindReq through unbindParts. It can fetch
 * either a ProjectDeviceInfoResp or a DeviceInfoResp, and both fetches take userId, tokenId and
 * deviceId in that same order. The view redraws with refreshDeviceInfo and reports completion with
 * onUnbound.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsUnbindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;

import io.reactivex.Observable;

public interface PartsUnbindContract {
    interface View2 extends BatteryAlertView {
        void refreshDeviceInfo();

        void onUnbound();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse> unbindParts(PartsUnbindReq partsBindReq);

        Observable<SherlockResponse<ProjectDeviceInfoResp>> fetchProjectDeviceInfo(String userId, String tokenId,
                                                                                   String deviceId);

        Observable<SherlockResponse<DeviceInfoResp>> fetchDeviceInfo(String userId, String tokenId, String deviceId);
    }
}
