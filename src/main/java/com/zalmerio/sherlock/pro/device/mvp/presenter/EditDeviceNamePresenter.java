/*
 * Renames the device that is being added. It takes the device from the shared adding-device cache
 * and sends the new name to the server, using one of two request paths depending on the device
 * model. On a successful response it updates the cached device's name and moves the view on to the
 * device guide. A rejected response or a failed request only shows a message and leaves the cached
 * name unchanged.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.api.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Desc: 编辑设备名称的逻辑
 */
@com.jess.arms.di.scope.FragmentScope
public class EditDeviceNamePresenter extends SherlockPresenter<PartsEditContract2.Model, PartsEditContract2.View2> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public EditDeviceNamePresenter(PartsEditContract2.Model model, PartsEditContract2.View2 view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The injected references are dropped after the base teardown, and renameDevice does not
        // read any of them.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void renameDevice(final String name) {
        // The device is read from the shared adding-device cache, so a device must have been
        // stored there before this is called.
        final Sherlock device = CacheAddingDevice.getInstance();
        // SF1 devices go through the model's parts-edit request, which carries the user token and
        // lock id. Every other model uses DeviceApi.editDevice with an empty third argument.
        if (device.getDeviceModel() == DeviceModel.SF1) {
            PartsEditReq req = new PartsEditReq(AccountManager.getUserToken(), device.getLock_id());
            req.name = name;
            // The subscription is bound to the fragment's DESTROY_VIEW event, so a result that
            // arrives after the view is gone reaches neither callback.
            mModel.editParts(req)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                // The cached name changes only after the server accepts it, so the
                                // cache never holds a name the server refused.
                                device.setName(name);
                                getRootView().toDeviceGuide();
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                        }

                        @Override
                        public void onRequestFailed(HttpError e) {
                            getRootView().showMessage(e.getMessage());
                        }
                    });
        } else {
            // The server call differs from the SF1 branch, but the success and failure handling is
            // the same.
            DeviceApi.editDevice(device.getLock_id(), name, "")
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                device.setName(name);
                                getRootView().toDeviceGuide();
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                        }

                        @Override
                        public void onRequestFailed(HttpError e) {
                            getRootView().showMessage(e.getMessage());
                        }
                    });
        }

    }

}
