/*
 * Supplies the parts-binding screen with two remote calls: listing a project's smart keys and
 * submitting a part binding. Both methods get their Retrofit service from the injected repository
 * manager and pass it through the shared RxSchedulers transformer. They return the Observable
 * without subscribing, so the caller decides when the request runs.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsBindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PartRelateDeviceModel extends BaseModel implements PartsBindContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartRelateDeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String projectId) {
        // The user token is read from AccountManager each time this method runs, not stored, so a
        // token that changes after construction is used on the next call.
        return mRepositoryManager.obtainRetrofitService(SmartKeyApi.class)
                .listSmartKeys(AccountManager.getUserToken(),projectId)
                .compose(RxSchedulers.<SherlockResponse<List<SmartKeyInfo>>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> bindParts(PartsBindReq partsBindReq) {
        // Nothing is added to partsBindReq here; its contents go to PartsApi.bindParts unchanged.
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .bindParts(partsBindReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }
}
