/*
 * Handles passwords through three UserService requests: resetPassword, changePassword, and
 * register, which creates an account and returns its UserInfoResp. Each one forwards the caller's
 * request object unchanged and composes the stream with RxSchedulers.ioMainTransformer(). Only
 * register yields a typed payload; reset and change return a bare SherlockResponse, so callers get
 * no user data back from them.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordChangeReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordResetReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class PasswordSetModel extends BaseModel implements PasswordSetContract.PasswordSetContractModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PasswordSetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    /**
     * 重置密码
     *
     * @param req req
     * @return observable
     */
    @Override
    public Observable<SherlockResponse> resetPassword(UserPasswordResetReq req) {
        // Reset takes a UserPasswordResetReq and change takes a UserPasswordChangeReq, each sent
        // to its own endpoint, so the two flows cannot share a request object.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .resetPassword(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * 修改密码
     *
     * @param req req
     * @return observable
     */
    @Override
    public Observable<SherlockResponse> changePassword(UserPasswordChangeReq req) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .changePassword(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> register(UserRegReq req) {
        // The UserRegReq is passed through exactly as the caller built it; no field is added or
        // checked here.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .registerUser(req)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
