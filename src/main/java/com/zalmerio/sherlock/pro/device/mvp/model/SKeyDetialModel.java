/*
 * Turns edit and delete requests for a smart key, built by the caller, into deferred Observables.
 * Neither request is modified, so any token or key id they need is set by the caller. Each call
 * obtains the SmartKeyApi proxy from the repository manager and composes the shared RxSchedulers
 * transformer before returning.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyEditReq;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Backs SmartKeyContract with smart-key edit and delete, both through SmartKeyApi.
 */
@FragmentScope
public class SKeyDetialModel extends BaseModel implements SmartKeyContract.Model{

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SKeyDetialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse> editSmartKey(SmartKeyEditReq smartKeyEditReq) {
        return mRepositoryManager.obtainRetrofitService(SmartKeyApi.class)
                .editSmartKey(smartKeyEditReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteSmartKey(SmartKeyDelReq smartKeyDelReq) {
        // Delete and edit are independent chains; if a caller subscribes to both, this model does
        // not fix which finishes first.
        return mRepositoryManager.obtainRetrofitService(SmartKeyApi.class)
                .deleteSmartKey(smartKeyDelReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
