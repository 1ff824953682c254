/*
 * Asks the model for a share URL using the signed-in user's token and passes the result to the
 * view's WeChat share. The request is tied to the fragment's view lifecycle, and the injected
 * helpers are dropped on destroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FetchShareUrlResp;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AdDetailPresenter extends SherlockPresenter<ShareUrlContract.Model, ShareUrlContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public AdDetailPresenter(ShareUrlContract.Model model, ShareUrlContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected references are cleared after the base teardown, so the presenter holds none of
        // them once the fragment is gone.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void share(){
        // The stream is disposed at DESTROY_VIEW, so no callback reaches a view that has been torn
        // down.
        mModel.fetchShareUrl(AccountManager.getUserToken())
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler<FetchShareUrlResp>(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable FetchShareUrlResp data) {
                        // The data parameter is marked nullable, so shareToWeChat may receive
                        // null.
                        getRootView().shareToWeChat(data);
                    }
                });
    }
}
