/*
 * Declares the visitor list. The model fetches VisitorInfo pages, a DeviceSupremeResp for a lock,
 * and SmartKeyInfo entries for a tokenId and lock. The view receives visitors already grouped as
 * VisitorSection items. It also has initPermissionUi and finishRefresh.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.entities.VisitorSection;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitorListContract {
    interface View2 extends MessageDisplay {
        void showAllDeviceUsers(List<VisitorSection> list);

        void initPermissionUi();

        void finishRefresh();
    }

    interface Model extends IModel {
        Observable<SherlockResponse<List<VisitorInfo>>> fetchVisitors(@Path("identity") String userId,
                                                                      @Query("token") String token,
                                                                      @Query("lock_id") String lockId,
                                                                      @Query("user_id") String account, @Query("count") int count,
                                                                      @Query("page") int page);

        Observable<SherlockResponse<DeviceSupremeResp>> fetchSupremeInfo(String lockId);

        Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String tokenId, String lockId);
    }
}
