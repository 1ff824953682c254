/*
 * Loads the visitor users of a key for VisitorListContract2 by calling listProjectVisitors on the
 * api2 VisitorApi Retrofit service. The request is the same one KeyManageNormalUserModel makes;
 * only the contract it serves differs. The injected Gson and Application fields are nulled in
 * onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class KeyManageDisableUserModel extends BaseModel implements VisitorListContract2.Model {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeyManageDisableUserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<List<VisitorInfo>>> getVisitorUsers(String keyId, String projectId, String userId) {
        // The current user token is read from AccountManager at call time and put in front of
        // keyId, projectId and userId, which keep the caller's order. The shared transformer is
        // applied before returning.
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class).listProjectVisitors(AccountManager.getUserToken(), keyId, projectId, userId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
