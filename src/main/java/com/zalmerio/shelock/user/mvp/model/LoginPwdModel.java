/*
 * Logs a user in with a password: login passes the caller's UserLoginReq to UserService.loginUser
 * and returns the UserInfoResp stream composed with RxSchedulers.ioMainTransformer(). The model
 * stores nothing from the response; whoever subscribes handles any user data.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class LoginPwdModel extends BaseModel implements LoginPwdContract.LoginPwdContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Leaves both injected fields null after the base teardown.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> login(UserLoginReq req) {
        // The request object is forwarded untouched, so the caller must fill in the credentials
        // first.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .loginUser(req).compose(RxSchedulers.ioMainTransformer());

    }

}
