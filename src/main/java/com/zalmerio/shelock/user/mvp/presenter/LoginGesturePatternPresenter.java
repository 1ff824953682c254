/*
 * Presenter for the login gesture pattern screen that carries only its injected model, view and
 * shared helpers, and drops the helpers when it is destroyed.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract.LoginGesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract.LoginGesturePatternView;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fragment scope gives one instance per fragment component; this class adds only construction and
 * teardown on top of SherlockPresenter.
 */
@FragmentScope
public class LoginGesturePatternPresenter extends SherlockPresenter<LoginGesturePatternContractModel, LoginGesturePatternView> {
    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public LoginGesturePatternPresenter(LoginGesturePatternContractModel model, LoginGesturePatternView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected fields are nulled so they are
        // not held past destruction.
        super.onDestroy();
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
