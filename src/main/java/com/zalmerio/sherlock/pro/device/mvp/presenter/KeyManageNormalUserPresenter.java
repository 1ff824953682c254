/*
 * Loads the users with normal status for the current project and the cached lock, and hands the
 * list, or a failure message, to the view. The request is tied to the view's lifecycle. onDestroy
 * drops the injected references after the base-class teardown.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.enums.ProUserStatus;
import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class KeyManageNormalUserPresenter extends SherlockPresenter<UserListContract.Model, UserListContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public KeyManageNormalUserPresenter(UserListContract.Model model, UserListContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Base-class teardown runs first; the four injected fields are then cleared so the presenter
     * keeps none of them after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The project id comes from ProjectManager, the lock id from CacheDevice, and the status
     * filter is the NORMAL code. Each call sends a new request, and earlier requests are not
     * cancelled.
     */
    public void loadNormalUsers() {
        // Bound to DESTROY_VIEW so a late reply cannot reach a destroyed view.
        mModel.getUserList(ProjectManager.projectId(), CacheDevice.getLockId(), ProUserStatus.NORMAL.getCode())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<VisitorInfo>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<VisitorInfo>> response) {
                        // response.data goes to the view as it arrives; a server-side failure
                        // shows the server's msg, and a transport failure is handled in
                        // onRequestFailed below.
                        if (response.isSuccess()) {
                            getRootView().showUsers(response.data);
                        }
                        else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

}
