/*
 * Presenter for the gesture pattern screen that holds only the injected model, view and shared
 * helpers, and releases the helpers when it is destroyed.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.GesturePatternContract.GesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.account.GesturePatternContract.GesturePatternView;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fragment scope gives one instance per fragment component; no request methods are defined here.
 */
@FragmentScope
public class GesturePatternPresenter extends SherlockPresenter<GesturePatternContractModel, GesturePatternView> {
    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public GesturePatternPresenter(GesturePatternContractModel model, GesturePatternView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected fields are set to null so this
        // presenter no longer keeps them alive.
        super.onDestroy();
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
