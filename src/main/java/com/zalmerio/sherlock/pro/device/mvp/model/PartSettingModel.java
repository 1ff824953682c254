/*
 * Turns prepared edit and reset requests for a part into deferred Observables. Neither method
 * alters its request or adds a token, so the caller's request objects alone determine what
 * PartsApi receives. Subscribing, and with it the actual call, is left to the caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsResetReq;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Backs PartsEditContract. Edit and reset both go to PartsApi and use the same RxSchedulers
 * transformer.
 */
@FragmentScope
public class PartSettingModel extends BaseModel implements PartsEditContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base teardown first, then drops the injected Gson and Application references; any
     * access to them after this point yields null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> editParts(PartsEditReq partsEditReq) {
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .editParts(partsEditReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> resetParts(PartsResetReq resetReq) {
        // A service proxy is requested from the repository manager on each call rather than kept
        // in a field, so any reuse of it is up to the repository manager.
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .resetParts(resetReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }
}
