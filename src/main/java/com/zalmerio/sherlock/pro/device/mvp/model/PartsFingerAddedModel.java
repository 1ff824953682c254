/*
 * Add and delete take request objects built by the caller and forward them untouched, while the
 * paged listing builds its own arguments and reads the current user token from AccountManager. All
 * three return Observables wrapped by the shared RxSchedulers transformer and leave subscribing to
 * the caller. This model keeps no state between calls, so reloading the list after an add or
 * delete is up to the caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Backs AddAccessoryContract: adds, deletes and pages through a part's accessories via
 * PartsApi.
 */
@FragmentScope
public class PartsFingerAddedModel extends BaseModel implements AddAccessoryContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartsFingerAddedModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse> addAccessory(PartsAccessoryAddReq partsAccessoryAddReq) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .addPartsAccessory(partsAccessoryAddReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteAccessory(PartsAccessoryDelReq partsAccessoryDelReq) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .deletePartsAccessory(partsAccessoryDelReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<FingerAndPwdEntity>>> fetchFingerAndPwdList(String partId, int count, int page) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .listPartsAccessories(AccountManager.getUserToken(),partId,count,page)
                .compose(RxSchedulers.<SherlockResponse<List<FingerAndPwdEntity>>>ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
