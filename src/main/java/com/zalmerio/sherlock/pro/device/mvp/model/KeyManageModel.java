/*
 * Serves DevicePermissionContract.Model. Its visitor listing forwards to the static VisitorApi in
 * the api package, not the api2 Retrofit service the other key models use. It sends the token the
 * caller passes in rather than reading one from AccountManager.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class KeyManageModel extends BaseModel implements DevicePermissionContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeyManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<List<KeyInfo>>> getKeyList(String token, String keyId) {
        return null;
    }

    @Override
    public Observable<SherlockResponse<List<VisitorInfo>>> getVisitorList(String token, String keyId, String productId) {
        // Returns the static API's observable without adding a scheduler transformer, so
        // subscribers see whatever threading VisitorApi.listVisitors sets.
        return VisitorApi.listVisitors(token, keyId, productId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
