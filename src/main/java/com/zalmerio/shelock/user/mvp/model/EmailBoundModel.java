/*
 * Serves a screen for an email that is already bound, using two independent requests.
 * requestUnbindCode sends the user id wrapped in a SherlockRequest to EmailService.unbindEmail,
 * and checkPassword sends a UserPasswordCheckReq to UserService.checkPassword. Both streams are
 * composed with RxUtils.applyIoToMain(). The model keeps no state linking the two, so any
 * ordering, such as checking the password before unbinding, is up to the caller.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailBoundContract;
import com.zalmerio.shelock.user.mvp.model.api.EmailService;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.sherlockblenet.entity.SherlockRequest;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.di.scope.FragmentScope
public class EmailBoundModel extends BaseModel implements EmailBoundContract.EmailBoundContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EmailBoundModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> requestUnbindCode(String userId) {
        // Only the id is sent, in a SherlockRequest built fresh for each call, and the response
        // carries no typed payload.
        return mRepositoryManager.obtainRetrofitService(EmailService.class)
                .unbindEmail(new SherlockRequest(userId))
                .compose(RxUtils.applyIoToMain());
    }

    @Override
    public Observable<SherlockResponse<UserPasswordCheckResp>> checkPassword(UserPasswordCheckReq req) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .checkPassword(req).compose(RxUtils.applyIoToMain());
    }
}
