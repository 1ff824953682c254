/*
 * Builds a key-share request from the cached ShareKey and reports the result to the
 * share-permission view. submitShare copies the cached key's fields and the user token into a
 * KeyShareReq, then sends it through the model. A successful response goes to shareSuccess, and
 * any server rejection or transport error goes to showMessage. The request is bound to the
 * fragment lifecycle, and onDestroy releases the injected collaborators.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class KeySharePermissionPresenter extends SherlockPresenter<KeyShareContract.Model, KeyShareContract.View2> {

    /**
     * Injected collaborators; none of the four is read in this class, and onDestroy clears all of
     * them.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public KeySharePermissionPresenter(KeyShareContract.Model model, KeyShareContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the destroyed presenter keeps no references to these
        // application-level objects.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void submitShare() {
        // The cached key must already be filled in, because key, identity, accessType, notify and
        // offline are all dereferenced; a null among them throws before any request is sent.
        ShareKey key = CacheKey.getInstance().getShareKey();
        KeyShareReq req = new KeyShareReq();
        req.token = AccountManager.getUserToken();
        req.lock_ids = key.lockIds;
        req.mobiles = key.mobiles;
        req.c_code = key.cCode;
        req.identity = key.identity.getValue();
        req.access_type = key.accessType.getValue();
        // Forever access has no time window, so rules stay unset for that type.
        if (key.accessType != AccessTimeType.Forever) {
            req.rules = key.getRules();
        }
        req.notify = key.notify.getValue();
        req.offline = key.offline.getValue();
        req.name = key.name;
        // The project id is attached only in this run mode; otherwise the field stays unset.
        if (RunMode.isModeGroupFifty()) {
            req.project_id = key.project_id;
        }
        // Bound to DESTROY_VIEW, so the subscription is disposed with the fragment's view and no
        // callback reaches a view that is gone.
        mModel.shareKey(req)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        // onSuccess also receives responses the server rejected; isSuccess
                        // separates them, and a rejection shows the server message instead of
                        // reporting success.
                        if (response.isSuccess()) {
                            getRootView().shareSuccess();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError throwable) {
                        getRootView().showMessage(throwable.getMessage());
                    }
                });
    }
}
