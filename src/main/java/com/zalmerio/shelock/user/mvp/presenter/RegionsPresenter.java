/*
 * Activity-scoped presenter that holds its model and view through SherlockPresenter plus four
 * injected framework objects. It adds no behaviour beyond onDestroy, which runs the base cleanup
 * first and then drops the injected references.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.RegionsContract;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class RegionsPresenter extends SherlockPresenter<RegionsContract.RegionsContractModel, RegionsContract.RegionsView> {
    /**
     * These four fields are assigned by injection after the constructor runs, so they are null
     * inside the constructor.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RegionsPresenter(RegionsContract.RegionsContractModel model, RegionsContract.RegionsView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the base cleanup still runs with the fields set.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
