/*
 * Asks the server whether a mobile number is registered. checkMobileRegistered wraps the region
 * code and number in a CheckRegReq, sends it through CheckRegService.checkReg and returns the
 * UserInfoResp stream composed with RxSchedulers.ioMainTransformer().
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract;
import com.zalmerio.shelock.user.mvp.model.api.CheckRegService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CheckRegReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class LoginMobileModel extends BaseModel implements LoginMobileContract.LoginMobileContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginMobileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> checkMobileRegistered(String regionCode, String mobile) {
        // Both values go into the request unchanged; this method neither trims nor validates them,
        // so empty or null input is passed along as given.
        return mRepositoryManager.obtainRetrofitService(CheckRegService.class)
                .checkReg(new CheckRegReq(regionCode, mobile))
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        // Both injected fields are null after this call.
        super.onDestroy();
        gson = null;
        application = null;
    }

}
