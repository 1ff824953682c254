/*
 * Checks whether an email binding has been confirmed. checkBindStatus sends an
 * EmailCheckBindStatusReq to EmailService.activateEmail and returns the EmailActiveResp stream
 * composed with RxUtils.applyIoToMain().
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract;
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
public class EmailBindStatusModel extends BaseModel implements EmailBindStatusContract.EmailBindStatusContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailBindStatusModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, which leaves both fields null.
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<EmailActiveResp>> checkBindStatus(EmailCheckBindStatusReq req) {
        // The call goes to activateEmail, and EmailLoginCheckBindStatusModel makes the identical
        // call, so a change to that endpoint affects both flows.
        return mRepositoryManager.obtainRetrofitService(EmailService.class).activateEmail(req)
                .compose(RxUtils.applyIoToMain());
    }
}
