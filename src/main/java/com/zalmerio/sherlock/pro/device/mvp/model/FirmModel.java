/*
 * Fetches firmware version data for FirmwareUpdateContract through the VersionApi Retrofit
 * service. One call gets the version info for a single product and device, and the other lists
 * versions for a project. Both put the current user token from AccountManager first and apply the
 * shared RxSchedulers transformer before handing the observable to the presenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VersionApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VersionInfoResp;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class FirmModel extends BaseModel implements FirmwareUpdateContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public FirmModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<VersionInfoResp>> getFirmwareInfo(String productId, String deviceId) {
        // AccountManager.getUserToken() is read when this method is called, not when the
        // observable is subscribed, so a stream built before a login change still carries the old
        // token.
        return mRepositoryManager
                .obtainRetrofitService(VersionApi.class)
                .getFirmwareVersion(
                        AccountManager.getUserToken(),
                        productId,
                        deviceId
                )
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<VersionInfoResp>>> getFirmwareList(String projectId) {
        // Uses the same token and scheduler handling as getFirmwareInfo, keyed by project id only.
        return mRepositoryManager
                .obtainRetrofitService(VersionApi.class)
                .listFirmwareVersions(
                        AccountManager.getUserToken(),
                        projectId
                )
                .compose(RxSchedulers.ioMainTransformer());
    }
}
