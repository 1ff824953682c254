/*
 * Declares a paged device list that can be fetched with or without a keyword filter. Both fetch
 * methods take identity, tokenId, a page number and a page size; fetchSDevicesByFilter inserts the
 * keyword before the paging values. Either result reaches the view as DeviceInfoResp pages,
 * through finishRefreshSDevices or finishLoadMoreSDevices. Each call carries a hasMore flag for
 * whether more pages may follow.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface SDeviceListContract {
    interface View2 extends MessageDisplay {
        void finishRefreshSDevices(boolean hasMore, List<DeviceInfoResp> devices);

        void finishLoadMoreSDevices(boolean hasMore, List<DeviceInfoResp> devices);
    }

    interface Model extends IModel {
        Observable<SherlockResponse<List<DeviceInfoResp>>> fetchSDevicesByFilter(String identity, String tokenId,
                                                                                 String keyword, int pageNum,
                                                                                 int pageSize);

        Observable<SherlockResponse<List<DeviceInfoResp>>> fetchSDevices(String identity, String tokenId,
                                                                         int pageNum, int pageSize);
    }
}
