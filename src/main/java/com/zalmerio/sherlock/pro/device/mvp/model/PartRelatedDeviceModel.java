/*
 * Serves the part-unbinding screen. It sends unbind requests and fetches two views of a device,
 * its project-level info and its general info, each through a service obtained from the repository
 * manager. Each method only assembles an Observable chain ending in the shared RxSchedulers
 * transformer, and leaves subscribing to the caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsUnbindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class PartRelatedDeviceModel extends BaseModel implements PartsUnbindContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartRelatedDeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * After super.onDestroy the two injected fields are cleared, so any later access to them from
     * this instance sees null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> unbindParts(PartsUnbindReq unbindReq) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .unbindParts(unbindReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<ProjectDeviceInfoResp>> fetchProjectDeviceInfo(String identity, String projectId, String deviceId) {
        // Unlike fetchDeviceInfo below, no user token is passed; getProjectDeviceInfo receives
        // only identity, projectId and deviceId, in that order.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .getProjectDeviceInfo(identity,projectId,deviceId)
                .compose(RxSchedulers.<SherlockResponse<ProjectDeviceInfoResp>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<DeviceInfoResp>> fetchDeviceInfo(String identity, String projectId, String deviceId) {
        // Puts the token read from AccountManager at call time first, followed by identity,
        // projectId and deviceId, in the order getDeviceInfo takes them.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .getDeviceInfo(AccountManager.getUserToken(),identity,projectId,deviceId)
                .compose(RxSchedulers.<SherlockResponse<DeviceInfoResp>>ioMainTransformer());
    }
}
