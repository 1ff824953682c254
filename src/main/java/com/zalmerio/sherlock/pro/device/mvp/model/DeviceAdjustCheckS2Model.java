/*
 * Fragment-scoped model that uploads an app-side test result for a lock. submitTestResult turns
 * the result map into a JSON string, wraps it in a DeviceConformReq with the user token and lock
 * id, and sends it to DeviceApi.confirmDevice with RxSchedulers.ioMainTransformer() applied.
 * onDestroy clears the injected fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * 设备App侧测试
 *
 */
@FragmentScope
public class DeviceAdjustCheckS2Model extends BaseModel implements AdjustTestContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public DeviceAdjustCheckS2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> submitTestResult(String lockId, Map<String, Object> result) {
        // The map travels as one JSON string field built with GsonProvider's Gson rather than the
        // injected one; for example a map holding key "a" with value 1 is sent as {"a":1}.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class).confirmDevice(
                new DeviceConformReq(AccountManager.getUserToken(), lockId, GsonProvider.getGson().toJson(result)))
                .compose(RxSchedulers.ioMainTransformer());
    }
}
