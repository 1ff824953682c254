/*
 * Declares the paged device list. The model's fetchDevices returns DeviceInfoResp items, but the
 * view's refreshDevices takes sherlockdb Device entities, so results must be converted before they
 * reach the view. isRefresh separates replacing the list from appending a page, and
 * refreshUserInfo is a separate view update.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlockdb.entity.Device;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceListContract {
    interface View2 extends MessageDisplay {
        void refreshDevices(List<Device> data, boolean isRefresh);

        void loadNoMoreData();

        void onLoadDataError(boolean isRefresh);

        void refreshUserInfo();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<List<DeviceInfoResp>>> fetchDevices(String identity, int page, int size);
    }
}
