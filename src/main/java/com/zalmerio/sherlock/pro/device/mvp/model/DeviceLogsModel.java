/*
 * Fragment-scoped model for device log messages. Both methods pass page, page size, time range,
 * event, animal and lock filters to static MsgApi calls: getMessages for a plain fetch and
 * searchMessages for a search. Both compose RxSchedulers.ioMainTransformer(). Unlike the other
 * models it gets no Retrofit service from the repository manager. onDestroy clears the injected
 * fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 设备日志
 *
 */
@FragmentScope
public class DeviceLogsModel extends BaseModel implements DeviceLogContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public DeviceLogsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<List<MsgInfo>>> getDeviceLogs(int page, int pageSize,
                                                                     String startTime, String endTime,
                                                                     String event, String animal,
                                                                     String lockId) {
        // Arguments go through in the declared order, and this method neither checks nor defaults
        // any filter, so null or empty strings reach MsgApi unchanged.
        return MsgApi.getMessages(page, pageSize, startTime, endTime, event, animal, lockId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<MsgInfo>>> searchDeviceLogs(int page, int pageSize,
                                                                        String startTime,
                                                                        String endTime, String event,
                                                                        String animal, String lockId) {
        // Same parameters and order as getDeviceLogs; only the MsgApi entry point differs.
        return MsgApi.searchMessages(page, pageSize, startTime, endTime, event, animal, lockId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
