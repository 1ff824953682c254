/*
 * Sends a key share request for KeyShareContract by forwarding the caller's KeyShareReq to the
 * static KeyShareApi.shareKey and applying the shared RxSchedulers transformer to the result. The
 * injected Gson and Application fields are set to null in onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.KeyShareApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class KeySharePermissionModel extends BaseModel implements KeyShareContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeySharePermissionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse> shareKey(KeyShareReq param) {
        // Unlike the other models here that call static APIs, this one composes the scheduler
        // transformer itself rather than leaving it to the caller.
        return KeyShareApi
                .shareKey(param)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
