/*
 * Supports a paged device log list: the model fetches or searches logs by page, device, time
 * range, operation type and success flag. The view has separate callbacks for a refreshed page, a
 * further loaded page and the end of data.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceLogContract {
    interface View2 extends MessageDisplay {
        void onRefreshDeviceLogs(List<MsgInfo> logs);

        void onLoadMoreDeviceLogs(List<MsgInfo> logs);

        void onLoadNoMoreData();
    }

    interface Model extends IModel {
        Observable<SherlockResponse<List<MsgInfo>>> getDeviceLogs(int pageNum,int pageSize, String deviceId, String startTime, String endTime, String operateType, String  isSuccess);
        /**
         * Takes the same seven parameters in the same order as getDeviceLogs, with isSuccess
         * passed as a String.
         */
        Observable<SherlockResponse<List<MsgInfo>>> searchDeviceLogs(int pageNum, int pageSize, String deviceId, String startTime, String endTime, String operateType, String  isSuccess);
    }
}
