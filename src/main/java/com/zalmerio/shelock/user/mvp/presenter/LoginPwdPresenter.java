/*
 * Logs in with a password for the mobile number chosen earlier. loginByPassword builds a
 * UserLoginReq from the mobile number, country code and device IMEI held in AccountManager, plus
 * the typed password, and sends it through the model. A successful response is passed to
 * AccountManager.login before the view moves to the home page. Otherwise the server's message or
 * the HTTP error is shown.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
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
public class LoginPwdPresenter extends SherlockPresenter<LoginPwdContractModel, LoginPwdContractView> {

    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public LoginPwdPresenter(LoginPwdContractModel model, LoginPwdContractView view) {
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


    public void loginByPassword(String password) {
        // The account is used without a null check, so it must already carry the mobile number and
        // country code that LoginMobilePresenter stores after its registration check.
        Account account = AccountManager.getInstance();
        UserLoginReq req = new UserLoginReq(account.getMobile(), account.getCountryCode(), password, account.getDeviceIMEI());
        // The subscription ends at STOP, so if the reply comes after the fragment stops,
        // AccountManager.login is not called and no navigation happens.
        mModel.login(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserInfoResp> response) {
                        if (response.isSuccess()) {
                            // Session state is stored first so that the home page opens with the
                            // account already logged in.
                            AccountManager.login(response.data);
                            getRootView().toHomePage();
                        }else{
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
