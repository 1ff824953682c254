/*
 * Lists a project's devices in pages, either unfiltered or narrowed by a filter string, through
 * the api2 DeviceApi. Both methods take the token from the caller rather than from AccountManager
 * and pass the arguments on in the order they arrive. The resulting Observables go through the
 * shared RxSchedulers transformer and are returned unsubscribed.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SLockListModel extends BaseModel implements SDeviceListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SLockListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<DeviceInfoResp>>> fetchSDevices(String token, String projectId, int count, int page) {
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .listInitDevices(token,projectId,count,page)
                .compose(RxSchedulers.<SherlockResponse<List<DeviceInfoResp>>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<DeviceInfoResp>>> fetchSDevicesByFilter(String token, String projectId, String filter, int count, int page) {
        // Uses a separate endpoint, listInitDevicesInProject, instead of adding the filter to the
        // unfiltered call. The filter sits between projectId and count and is not checked here, so
        // a null or empty filter reaches the service as given.
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .listInitDevicesInProject(token,projectId,filter,count,page)
                .compose(RxSchedulers.<SherlockResponse<List<DeviceInfoResp>>>ioMainTransformer());
    }
}
