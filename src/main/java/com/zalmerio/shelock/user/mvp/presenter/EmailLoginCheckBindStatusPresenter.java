/*
 * Confirms on the server that an email is bound to the current account. On success it records that
 * email locally and passes the returned session on to the view. checkBindStatus builds the request
 * from the mobile number and country code stored in AccountManager plus the given email, and ties
 * the subscription to the fragment's STOP event. Failures from the server or the HTTP layer are
 * shown as messages, and the injected helpers are dropped in onDestroy.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.EmailActiveResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlockdb.entity.Account;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class EmailLoginCheckBindStatusPresenter extends SherlockPresenter<EmailLoginCheckBindStatusContractModel, EmailLoginCheckBindStatusView> {

    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EmailLoginCheckBindStatusPresenter(EmailLoginCheckBindStatusContractModel model, EmailLoginCheckBindStatusView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields are cleared once the base class has finished its teardown.
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void checkBindStatus(String email) {
        // The account is read without a null check, so AccountManager must already have an
        // instance holding the mobile number and country code when this is called.
        Account account = AccountManager.getInstance();
        EmailCheckBindStatusReq req = new EmailCheckBindStatusReq(account.getMobile(), account.getCountryCode(), email);

        mModel.checkBindStatus(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<EmailActiveResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<EmailActiveResp> response) {
                        if (response.isSuccess()) {
                            // The email is saved before the view is told, so anything triggered by
                            // onBindSuccess already sees the new address in AccountManager.
                            AccountManager.getInstance().setEmail(email);
                            // The session is taken from the response payload, and it is only read
                            // when isSuccess() is true.
                            getRootView().onBindSuccess(response.data.session);
                        } else {
                            getRootView().showMessage(response.msg);
                        }

                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());

                    }
                });
    }
}
