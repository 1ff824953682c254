/*
 * Binds an email during login: bindEmail posts an EmailBindReq to EmailService.bindEmail and
 * returns the CaptchaCheckResp stream composed with RxUtils.applyIoToMain().
 * EmailBindModel.bindEmail makes the same call, so a change to that endpoint or its request type
 * affects both.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract;
import com.zalmerio.shelock.user.mvp.model.api.EmailService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class EmailLoginBindModel extends BaseModel implements EmailLoginBindContract.EmailLoginBindContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailLoginBindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After the base teardown both injected fields are null.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<CaptchaCheckResp>> bindEmail(EmailBindReq req) {
        // Each call issues a new request; nothing from earlier calls is kept.
        return mRepositoryManager.obtainRetrofitService(EmailService.class)
                .bindEmail(req).compose(RxUtils.applyIoToMain());
    }


}
