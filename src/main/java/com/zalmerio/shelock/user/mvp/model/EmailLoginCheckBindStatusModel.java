/*
 * Checks, during the login flow, whether an email binding has been activated. checkBindStatus
 * sends an EmailCheckBindStatusReq to EmailService.activateEmail and returns the EmailActiveResp
 * stream composed with RxUtils.applyIoToMain(). It mirrors EmailBindStatusModel.checkBindStatus
 * call for call.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract;
import com.zalmerio.shelock.user.mvp.model.api.EmailService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.EmailActiveResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class EmailLoginCheckBindStatusModel extends BaseModel implements EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailLoginCheckBindStatusModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Both injected fields are null once this returns.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<EmailActiveResp>> checkBindStatus(EmailCheckBindStatusReq req) {
        // Nothing is retried or polled here; a caller waiting for activation must call again
        // itself.
        return mRepositoryManager.obtainRetrofitService(EmailService.class).activateEmail(req)
                .compose(RxUtils.applyIoToMain());
    }


}
