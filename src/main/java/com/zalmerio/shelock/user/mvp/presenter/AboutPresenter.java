/*
 * Asks the model for update information about the running build and hands any result to the view.
 * checkVersion sends the app's version code and the Walle channel of the installed package, ties
 * the request to the fragment's STOP event, and routes failures through the injected
 * RxErrorHandler.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.AboutContract.AboutContractModel;
import com.zalmerio.shelock.user.mvp.account.AboutContract.AboutView;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AboutPresenter extends SherlockPresenter<AboutContractModel, AboutView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public AboutPresenter(AboutContractModel model, AboutView rootView) {
        super(model, rootView);
    }


    /**
     * Drops the injected references after the base teardown; checkVersion reads application, so it
     * has to be called before this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void checkVersion() {
        // The version code is sent as text, e.g. code 42 becomes "42"; the channel is read from
        // the APK by WalleChannelReader using the injected Application.
        mModel.getVersionInfo(String.valueOf(AppUtils.getAppVersionCode()), WalleChannelReader.getChannel(application))
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new HttpErrorHandler<VersionInfoResp>(errorHandler) {
             @Override
             public void onSuccess(@Nullable VersionInfoResp versionInfoResp) {
                 // A successful call with no body is treated as an error and reported with
                 // getLastMessage() instead of showing an update.
                 if (versionInfoResp != null) {
                     getRootView().showNewVersion(versionInfoResp);
                 } else {
                     showError(getLastMessage());
                 }
             }
         });
    }

}
