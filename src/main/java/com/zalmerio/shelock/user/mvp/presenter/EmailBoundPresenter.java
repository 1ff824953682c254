/*
 * Unbinds the account's email after the user re-enters the password. verifyPassword shows loading
 * and checks the password with the user token; only on success does it call unbindEmail, which
 * sends the unbind request and, when that succeeds, clears and saves the stored email. The loading
 * indicator stays up across both requests and is hidden on whichever path ends the chain.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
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
public class EmailBoundPresenter extends SherlockPresenter<EmailBoundContractModel, EmailBoundView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EmailBoundPresenter(EmailBoundContractModel model, EmailBoundView rootView) {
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


    /**
     * Private: reached only from verifyPassword after a successful password check, while loading
     * is still shown.
     */
    private void unbindEmail() {
        mModel.requestUnbindCode(AccountManager.getUserToken())
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver() {
             @Override
             public void onSuccess(SherlockResponse response) {
                 // Closes the loading started in verifyPassword, on both success and failure.
                 getRootView().hideLoading();
                 if (response.isSuccess()) {
                     // An empty string marks the email as unbound; save persists it before the
                     // view reacts.
                     AccountManager.getInstance().setEmail("");
                     AccountManager.save();
                     getRootView().onUnbindSuccess();
                 } else {
                     getRootView().showMessage(response.msg);
                 }
             }

             @Override
             public void onRequestFailed(HttpError httpError) {
                 getRootView().hideLoading();
                 getRootView().showMessage(httpError.getMessage());
             }
         });
    }


    /**
     * Loading is shown after the request is built and stays visible if the password passes, since
     * unbindEmail hides it.
     */
    public void verifyPassword(String pwd) {
        UserPasswordCheckReq req = new UserPasswordCheckReq(AccountManager.getUserToken(), pwd);
        getRootView().showLoading();
        mModel.checkPassword(req)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver<UserPasswordCheckResp>() {
             @Override
             public void onSuccess(SherlockResponse<UserPasswordCheckResp> resp) {
                 // The UserPasswordCheckResp session is not read; success alone triggers the
                 // unbind, which sends just the user token.
                 if (resp.isSuccess()) {
                     unbindEmail();
                 } else {
                     // Hiding here and not on success keeps one continuous loading state across
                     // the two calls.
                     getRootView().hideLoading();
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
