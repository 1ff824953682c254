/*
 * Loads one page of devices through DeviceApi.listMyDevices, taking the token, page size and page
 * index from the caller. Unlike most sibling models, it composes RxUtils.applyIoToMain from the
 * sherlockblenet package instead of RxSchedulers.ioMainTransformer, and it returns the Observable
 * unsubscribed.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SherlockDrawerModel extends BaseModel implements DeviceListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SherlockDrawerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<DeviceInfoResp>>> fetchDevices(String token, int count, int page) {
        // Arguments are passed to listMyDevices in call order; no project id is involved, unlike
        // the SLockListModel device queries.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .listMyDevices(token,count,page)
                .compose(RxUtils.<SherlockResponse<List<DeviceInfoResp>>>applyIoToMain());
    }
}
