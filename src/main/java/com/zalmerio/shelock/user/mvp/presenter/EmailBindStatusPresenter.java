/*
 * Confirms whether an email is bound to the current account and, once the server reports success,
 * records it locally. checkBindStatus sends mobile number, country code, the email and, when
 * present, the user token; a successful reply updates and persists the stored account before
 * telling the view.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.EmailActiveResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlockdb.entity.Account;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class EmailBindStatusPresenter extends SherlockPresenter<EmailBindStatusContractModel, EmailBindStatusView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EmailBindStatusPresenter(EmailBindStatusContractModel model, EmailBindStatusView rootView) {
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
     * email is final because the success callback uses it to update the stored account.
     */
    public void checkBindStatus(final String email) {
        Account account = AccountManager.getInstance();
        EmailCheckBindStatusReq req = new EmailCheckBindStatusReq(account.getMobile(),
                                                                  account.getCountryCode(), email);
        // An empty or missing token is not copied, leaving req.token as the constructor set it.
        if (!TextUtils.isEmpty(AccountManager.getUserToken())) {
            req.token = AccountManager.getUserToken();
        }
        // EmailActiveResp is only the type parameter here; its session is not read.
        mModel.checkBindStatus(req)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver<EmailActiveResp>() {
             @Override
             public void onSuccess(SherlockResponse<EmailActiveResp> resp) {
                 if (resp.isSuccess()) {
                     // setEmail must come before save so the persisted account holds the new
                     // address; the view is told only after both.
                     AccountManager.getInstance().setEmail(email);
                     AccountManager.save();
                     getRootView().onBindSuccess();
                 } else {
                     // On a failed status the local email stays unchanged and the server message
                     // is shown.
                     getRootView().showMessage(resp.msg);
                 }
             }

             @Override
             public void onRequestFailed(HttpError httpError) {
                 getRootView().showMessage(httpError.getMessage());
             }
         });
    }
}
