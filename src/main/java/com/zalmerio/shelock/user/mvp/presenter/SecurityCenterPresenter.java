/*
 * Fragment-scoped presenter that holds its model and view through SherlockPresenter, along with
 * four injected framework objects. It declares no work of its own; onDestroy runs the base cleanup
 * and then nulls the injected fields.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class SecurityCenterPresenter extends SherlockPresenter<SecurityCenterContract.SecurityCenterContractModel, SecurityCenterContract.SecurityCenterView> {
    /**
     * Assigned by injection after construction, so they are unset while the constructor runs.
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
    public SecurityCenterPresenter(SecurityCenterContract.SecurityCenterContractModel model, SecurityCenterContract.SecurityCenterView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the base cleanup, so the cleanup can still reach them.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


}
