/*
 * Covers three password operations: resetting a password by mobile number, changing it with the
 * session token, and registering a new account. resetPassword and register read the mobile number,
 * country code and device IMEI from AccountManager, while changePassword sends the token instead.
 * Reset and change both report success through resetPwdSuccess. register logs the new account into
 * AccountManager and then calls registerSuccess. Server failures and HTTP errors are shown through
 * showMessage, and the injected helpers are dropped in onDestroy.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract.PasswordSetContractModel;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract.PasswordSetView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordChangeReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordResetReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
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
public class PasswordSetPresenter extends SherlockPresenter<PasswordSetContractModel, PasswordSetView> {

    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public PasswordSetPresenter(PasswordSetContractModel model, PasswordSetView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void resetPassword(String oldPwd, String newPwd) {
        // The identity comes from the mobile number and country code stored in AccountManager.
        // They are followed by oldPwd and newPwd in that order, then the device IMEI.
        UserPasswordResetReq req = new UserPasswordResetReq(AccountManager.getInstance().getMobile(),
                AccountManager.getInstance().getCountryCode(),
                oldPwd,
                newPwd,
                AccountManager.getInstance().getDeviceIMEI()
        );
        // The subscription is bound to STOP: if the fragment stops before the reply, neither
        // resetPwdSuccess nor an error message is shown.
        mModel.resetPassword(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            getRootView().resetPwdSuccess();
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

    public void changePassword(String oldPwd, String newPwd) {
        // The constructor receives newPwd before oldPwd, the reverse of this method's parameter
        // order; keep that order when changing either side.
        UserPasswordChangeReq req = new UserPasswordChangeReq(AccountManager.getUserToken(),
                newPwd,
                oldPwd
        );
        mModel.changePassword(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            // This shares the success callback with resetPassword, so the view
                            // reacts the same way to both operations.
                            getRootView().resetPwdSuccess();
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


    public void register(String password, String confirmPwd) {
        // password and confirmPwd are both forwarded as given; no comparison between them is made
        // here.
        UserRegReq req = new UserRegReq(AccountManager.getInstance().getMobile(),
                AccountManager.getInstance().getCountryCode(),
                password,
                confirmPwd,
                AccountManager.getInstance().getDeviceIMEI()
        );
        // The email is attached only when one was stored earlier, for example by the email bind
        // status check. When the stored value is null or empty, the field is not set.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getEmail())) {
            req.email = AccountManager.getInstance().getEmail();
        }
        // Unlike the other two calls, this one is bound to DESTROY_VIEW, so a registration reply
        // is still handled after the fragment stops, until its view is destroyed.
        mModel.register(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserInfoResp> response) {
                        if (response.isSuccess()) {
                            // The new account is logged in before registerSuccess, so the view can
                            // rely on AccountManager already holding the new user.
                            AccountManager.login(response.data);
                            getRootView().registerSuccess();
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
