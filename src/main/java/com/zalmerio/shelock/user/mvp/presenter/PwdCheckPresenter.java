/*
 * Fragment-scoped presenter that checks the current user's password with the server. checkPassword
 * combines the stored user token with the entered password into a request and sends it through the
 * model. On success it hands the session from the response to the view's toSetNewPassword. The
 * four injected fields are assigned after construction by PwdCheckPresenterMembersInjector and
 * cleared in onDestroy.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class PwdCheckPresenter extends SherlockPresenter<PwdCheckContract.PwdCheckContractModel, PwdCheckContract.PwdCheckView> {
    /**
     * Given to each request's HttpErrorHandler, so checkPassword depends on it still being set and
     * must not run after onDestroy.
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
    public PwdCheckPresenter(PwdCheckContract.PwdCheckContractModel model, PwdCheckContract.PwdCheckView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after super.onDestroy has run its base cleanup, which releases this
        // presenter's hold on the app-wide objects.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void checkPassword(String password) {
        // The token is read from AccountManager at call time, so a sign-out or token change before
        // this call is reflected in the request.
        UserPasswordCheckReq passwordCheckReq= new UserPasswordCheckReq(AccountManager.getUserToken(),password);
        // Bound to the fragment's STOP event, so a response that arrives after the fragment stops
        // is dropped and never reaches the view.
        mModel.checkPassword(passwordCheckReq)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new HttpErrorHandler<UserPasswordCheckResp>(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable UserPasswordCheckResp obj) {
                        // The session value from the response is the only thing passed on to the
                        // view.
                        getRootView().toSetNewPassword(obj.session);
                    }
                });

    }
}
