/*
 * Submits an email address to bind to the current account and reports the result to the view.
 * bindEmail builds the request from AccountManager's mobile number and country code plus the user
 * token, shows a loading indicator, and ties the call to the fragment's STOP event.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class EmailBindPresenter extends SherlockPresenter<EmailBindContractModel, EmailBindView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EmailBindPresenter(EmailBindContractModel model, EmailBindView rootView) {
        super(model, rootView);
    }

    /**
     * Clears injected references after base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void bindEmail(String email) {
        // Without an account there is nothing to bind; the method returns before showing loading,
        // so the view stays unchanged.
        if (AccountManager.getInstance() == null) {
            return;
        }
        getRootView().showLoading();
        EmailBindReq req = new EmailBindReq(email,
                                            AccountManager.getInstance().getMobile(),
                                            AccountManager.getInstance().getCountryCode());
        // The token is set after construction because the EmailBindReq constructor takes only
        // email, mobile and country code.
        req.token = AccountManager.getUserToken();
        mModel.bindEmail(req)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver<CaptchaCheckResp>() {
             @Override
             public void onSuccess(SherlockResponse<CaptchaCheckResp> resp) {
                 // Loading is hidden on both callback paths, success or failure, before the
                 // outcome is shown.
                 getRootView().hideLoading();
                 if (resp.isSuccess()) {
                     // Success only notifies the view; the CaptchaCheckResp payload and the stored
                     // account email are left untouched.
                     getRootView().onBindRequestSuccess();
                 } else {
                     getRootView().showMessage(resp.msg);
                 }
             }

             @Override
             public void onRequestFailed(HttpError httpError) {
                 getRootView().hideLoading();
                 getRootView().showMessage(httpError.getMessage());
             }
         });
    }
}
