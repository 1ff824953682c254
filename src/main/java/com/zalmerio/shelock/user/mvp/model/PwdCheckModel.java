/*
 * Verifies the current password. checkPassword sends a UserPasswordCheckReq to
 * UserService.checkPassword and returns the UserPasswordCheckResp stream composed with
 * RxSchedulers.ioMainTransformer(). EmailBoundModel.checkPassword reaches the same endpoint but
 * composes with RxUtils.applyIoToMain() instead.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class PwdCheckModel extends BaseModel implements PwdCheckContract.PwdCheckContractModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PwdCheckModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Both injected fields are null once the base teardown has run.
        super.onDestroy();
        gson = null;
        application = null;
    }


    @Override
    public Observable<SherlockResponse<UserPasswordCheckResp>> checkPassword(UserPasswordCheckReq req) {
        // The model does not read the check result; the subscriber decides what a failed check
        // means.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .checkPassword(req)
                .compose(RxSchedulers.ioMainTransformer());

    }
}
