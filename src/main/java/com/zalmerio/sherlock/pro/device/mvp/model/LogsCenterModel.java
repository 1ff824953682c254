/*
 * Pages through the central lock messages of one device for MsgListContract by calling
 * listCentralLockMsgs on the api2 MsgApi Retrofit service. Scheduling comes from
 * RxUtils.applyIoToMain in the sherlockblenet api2 package, not from the RxSchedulers helper the
 * other models use.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class LogsCenterModel extends BaseModel implements MsgListContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;


    @Inject
    public LogsCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<MsgInfo>>> fetchMsgList(String deviceId, int limit, int page) {
        // The three trailing parameters are always passed as null, so callers can filter only by
        // device id, limit and page.
        return mRepositoryManager.obtainRetrofitService(MsgApi.class)
                .listCentralLockMsgs(deviceId, limit, page, null, null, null)
                .compose(RxUtils.applyIoToMain());
    }
}
