/*
 * Fetches the user list of a key for UserListContract by calling listProjectVisitors on the api2
 * VisitorApi Retrofit service, the same request KeyManageDisableUserModel makes for its own
 * contract. Dagger injects Gson and Application after construction, and onDestroy releases them.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class KeyManageNormalUserModel extends BaseModel implements UserListContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;



    @Inject
    public KeyManageNormalUserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<List<VisitorInfo>>> getUserList(String keyId, String projectId, String userId) {
        // Puts first the token AccountManager holds when this method runs, passes keyId, projectId
        // and userId in order, and composes the shared RxSchedulers transformer so the presenter
        // only has to subscribe.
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
