/*
 * Sends a request to bind an email address to the account held in AccountManager and reports the
 * outcome to the fragment's view. bindEmail reads the mobile number and country code that earlier
 * steps stored in AccountManager, shows a loading state, and hands an EmailBindReq to the model.
 * The response callbacks hide the loading state and then either signal success or show the
 * server's or the HTTP layer's error message. The injected helpers are released in onDestroy.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract.EmailLoginBindContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract.EmailLoginBindView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class EmailLoginBindPresenter extends SherlockPresenter<EmailLoginBindContractModel, EmailLoginBindView> {
    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public EmailLoginBindPresenter(EmailLoginBindContractModel model, EmailLoginBindView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields are cleared after the base teardown has run, so the presenter no longer
        // holds the injected objects once the fragment is destroyed.
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void bindEmail(String email) {

        // Without an AccountManager instance there is no mobile number or country code to send, so
        // the method returns before the loading state is shown.
        if (AccountManager.getInstance() == null) {
            return;
        }
        getRootView().showLoading();
        EmailBindReq req = new EmailBindReq(email, AccountManager.getInstance().getMobile(), AccountManager.getInstance().getCountryCode());
        // The subscription ends when the fragment reaches STOP, so a response that arrives after
        // that never reaches the view.
        mModel.bindEmail(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<CaptchaCheckResp>() {

                    @Override
                    public void onSuccess(SherlockResponse<CaptchaCheckResp> response) {
                        getRootView().hideLoading();
                        // A response can arrive without an HTTP error and still report failure; in
                        // that case the server's msg is shown instead of the success callback.
                        if (response.isSuccess()) {
                            getRootView().onBindRequestSuccess();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().hideLoading();
                        getRootView().showMessage(e.getMessage());

                    }
                });
    }

}
