/*
 * Sends parts edit requests for PartsEditContract2 by obtaining the PartsApi Retrofit service from
 * the repository manager and passing the caller's PartsEditReq through unchanged. The injected
 * Gson and Application fields are released in onDestroy after the base class is torn down.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class EditDeviceNameModel extends BaseModel implements PartsEditContract2.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public EditDeviceNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> editParts(PartsEditReq req) {
        // The PartsApi service is looked up on each call, and the shared RxSchedulers transformer
        // is applied here, so presenters subscribe to the returned stream directly.
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .editParts(req)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
