/*
 * Binds an email address to the account: bindEmail posts an EmailBindReq through EmailService and
 * returns a SherlockResponse stream carrying a CaptchaCheckResp. Unlike the captcha models, it
 * composes with RxUtils.applyIoToMain() from the sherlockblenet package rather than
 * RxSchedulers.ioMainTransformer().
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailBindContract;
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
public class EmailBindModel extends BaseModel implements EmailBindContract.EmailBindContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailBindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; afterwards both injected fields are null, so nothing may use
        // them after this call.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<CaptchaCheckResp>> bindEmail(EmailBindReq req) {
        // This is the same call as EmailLoginBindModel.bindEmail. Both post to
        // EmailService.bindEmail and expect a CaptchaCheckResp back.
        return mRepositoryManager.obtainRetrofitService(EmailService.class)
                .bindEmail(req).compose(RxUtils.applyIoToMain());
    }


}
