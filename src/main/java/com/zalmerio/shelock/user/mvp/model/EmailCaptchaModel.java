/*
 * Sends a captcha by email and checks it. sendCaptcha posts a CaptchaSendReq to
 * EmailService.sendEmailCaptcha. checkCaptcha posts a CaptchaCheckReq to
 * CaptchaService.checkCaptcha, the same check endpoint CaptchaModel uses. Both calls compose with
 * RxSchedulers.ioMainTransformer(), and each asks the repository manager for its own service, so
 * the two requests go through different Retrofit interfaces.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract;
import com.zalmerio.shelock.user.mvp.model.api.CaptchaService;
import com.zalmerio.shelock.user.mvp.model.api.EmailService;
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
public class EmailCaptchaModel extends BaseModel implements EmailCaptchaContract.EmailCaptchaContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailCaptchaModel(IRepositoryManager repositoryManager) {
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
        // Takes the same request type as CaptchaModel.sendCaptcha but calls a different service
        // and endpoint, so the send step is the only part that differs between the two models.
        return mRepositoryManager.obtainRetrofitService(EmailService.class)
                .sendEmailCaptcha(req).compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<CaptchaCheckResp>> checkCaptcha(CaptchaCheckReq req) {
        return mRepositoryManager.obtainRetrofitService(CaptchaService.class)
                .checkCaptcha(req)
                .compose(RxSchedulers.ioMainTransformer());

    }

}
