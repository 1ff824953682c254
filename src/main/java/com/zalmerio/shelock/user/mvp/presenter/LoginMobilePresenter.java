/*
 * Starts the mobile login flow by asking the server whether a mobile number is registered, then
 * routes the user according to the answer. login stores the country code and mobile number in
 * AccountManager on any server response, so later presenters, such as those for password login,
 * registration and email binding, can read them. A registered number also fills in the user id,
 * name, email and avatar URL, then leads to the password screen. One specific flag leads to the
 * identity check, and other failures and HTTP errors are shown as messages.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractView;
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
public class LoginMobilePresenter extends SherlockPresenter<LoginMobileContractModel, LoginMobileContractView>{

    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public LoginMobilePresenter(LoginMobileContractModel model, LoginMobileContractView view) {
        super(model, view);
    }

    public void login(String countryCode, String mobile) {

        // The subscription is bound to the fragment's STOP event; after the fragment stops, no
        // callback reaches the view.
        mModel.checkMobileRegistered(countryCode,mobile).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserInfoResp> response) {
                        // These are stored before isSuccess() is checked, so even an unregistered
                        // or rejected number is kept as the current mobile number and country
                        // code.
                        AccountManager.getInstance().setCountryCode(countryCode);
                        AccountManager.getInstance().setMobile(mobile);
                        if (response.isSuccess()) {
                            // On success, response.data carries the profile: uid, name, email and
                            // pic (used as the avatar URL) are each copied into AccountManager
                            // before the view moves to the password step.
                            AccountManager.getInstance().setUserId(response.data.uid);
                            AccountManager.getInstance().setUsername(response.data.name);
                            AccountManager.getInstance().setEmail(response.data.email);
                            AccountManager.getInstance().setAvatarUrl(response.data.pic);
                            getRootView().toLoginPwd();
                        } else {
                            // flag "20001" sends the user to the identity check
                            if (TextUtils.equals("20001",response.flag)){
                                getRootView().toCheckIdentity();
                            }else{
                                getRootView().showMessage(response.msg);
                            }

                        }
                    }
                    @Override
                    public void onRequestFailed(HttpError e) {
                        // A network or HTTP failure leaves AccountManager untouched, because
                        // nothing is saved outside onSuccess.
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
