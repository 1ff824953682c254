/*
 * Sends and checks captcha codes. sendCaptcha posts a CaptchaSendReq and checkCaptcha posts a
 * CaptchaCheckReq, both through the CaptchaService Retrofit interface taken from the repository
 * manager and composed with RxSchedulers.ioMainTransformer(). The send call returns a bare
 * SherlockResponse with no typed payload, while the check call carries a CaptchaCheckResp. No
 * state links the two calls, so the model does not tie a check to an earlier send, and the caller
 * decides their order.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.CaptchaContract;
import com.zalmerio.shelock.user.mvp.model.api.CaptchaService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class CaptchaModel extends BaseModel implements CaptchaContract.CaptchaContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CaptchaModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse> sendCaptcha(CaptchaSendReq req) {

        // Nothing is cached here; each call asks the repository manager for the service and issues
        // a fresh request.
        return mRepositoryManager.obtainRetrofitService(CaptchaService.class)
                .sendCaptcha(req)
                .compose(RxSchedulers.ioMainTransformer());

    }

    @Override
    public Observable<SherlockResponse<CaptchaCheckResp>> checkCaptcha(CaptchaCheckReq req) {
        // EmailCaptchaModel.checkCaptcha calls this same endpoint, so a change to
        // CaptchaService.checkCaptcha affects both flows.
        return mRepositoryManager.obtainRetrofitService(CaptchaService.class)
                .checkCaptcha(req)
                .compose(RxSchedulers.ioMainTransformer());

    }

}
