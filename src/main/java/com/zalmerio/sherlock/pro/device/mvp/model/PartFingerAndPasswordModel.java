/*
 * Manages the fingerprint and password accessories of a device part for AccessoryContract with one
 * list request, one edit request and one delete request, all sent through the api2 PartsApi
 * Retrofit service. Each request method obtains the service from the repository manager and
 * composes the shared RxSchedulers transformer before returning. Edit and delete forward the
 * caller's request objects unchanged; only the list call adds the current user token itself.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PartFingerAndPasswordModel extends BaseModel implements AccessoryContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public PartFingerAndPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> deleteAccessory(PartsAccessoryDelReq req) {
        // The caller's PartsAccessoryDelReq is sent as it is, so the caller must build it
        // completely.
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .deletePartsAccessory(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> editAccessory(PartsAccessoryEditReq req) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .editPartsAccessory(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<FingerAndPwdEntity>>> fetchFingerAndPwdList(String deviceId, int limit, int page) {
        // The token is read from AccountManager when this method runs, and deviceId, limit and
        // page follow it. No paging state is kept here.
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .listPartsAccessories(
                AccountManager.getUserToken(),
                deviceId,
                limit,
                page
                )
                .compose(RxSchedulers.ioMainTransformer());
    }
}
