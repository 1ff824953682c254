/*
 * Fragment-scoped model for adding smart keys. fetchSmartKeys lists the smart keys of a device and
 * addSmartKey syncs one key to a device, and both pass the current user token from AccountManager.
 * Both methods return the SmartKeyApi Observable after it passes through
 * RxSchedulers.ioMainTransformer, and the request is created when the method is called.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeySyncReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SmartKeyAddingModel extends BaseModel implements SmartKeyAddContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SmartKeyAddingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Clears the injected Gson and Application after the base teardown so the destroyed model
        // holds neither.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String deviceId) {
        // Asks the repository manager for the Retrofit service on each call instead of keeping it
        // in a field.
        SmartKeyApi smartKeyApi = mRepositoryManager.obtainRetrofitService(SmartKeyApi.class);
        // The token is read at call time, so a token change in AccountManager applies to the next
        // request without rebuilding the model.
        return smartKeyApi.listSmartKeys(AccountManager.getUserToken(), deviceId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> addSmartKey(String deviceId, String smartKeyId) {
        SmartKeyApi smartKeyApi = mRepositoryManager.obtainRetrofitService(SmartKeyApi.class);
        // Token, device id and smart key id are wrapped in one SmartKeySyncReq body; the token is
        // fetched afresh on each call, as in fetchSmartKeys.
        return smartKeyApi.syncSmartKey(new SmartKeySyncReq(AccountManager.getUserToken(), deviceId, smartKeyId))
                .compose(RxSchedulers.ioMainTransformer());
    }
}
