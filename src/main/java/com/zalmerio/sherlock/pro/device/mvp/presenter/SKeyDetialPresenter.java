/*
 * Deletes a smart key from the cached device over Bluetooth and then from the server, and also
 * edits a key's name on the server. deleteSKey sends the delete command with this presenter as
 * listener. When the device answers, onResponse reconnects to the device's MAC address and scans,
 * with a limit of 8000, for its advertisement flagging a key update. If that advertisement is
 * seen, the device is bound; an onKeyUpdate arriving while deletePending is set then deletes on
 * the server and answers the device. Otherwise the scan's end deletes on the server directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyEditReq;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * Key 详情
 * ================================================
 */
@FragmentScope
public class SKeyDetialPresenter extends SherlockDevicePresenter<SmartKeyContract.Model, SmartKeyContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * skeyId holds the key last passed to deleteSKey for the server request. deletePending is set
     * once the device acknowledges the delete. pendingUpdate holds the latest update request until
     * it is applied.
     */
    private String skeyId;
    private boolean deletePending;
    private SKeyUpdateRequest pendingUpdate;
    /**
     * Read once from the cached device when the presenter is built, while deleteSKey and
     * checkUpdateStatus read the cached device again at call time.
     */
    private String macAddress = CacheDevice.getDevice().getMacAddress();

    @Inject
    public SKeyDetialPresenter(SmartKeyContract.Model model, SmartKeyContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The id is stored before sending so the later server delete uses the same key. showLoading
     * here is matched by hideLoading in the server delete's callbacks. The id string is turned
     * into bytes with addressToBytes, so it must be in a form that method accepts.
     */
    public void deleteSKey(String skeyId) {
        this.skeyId = skeyId;
        getRootView().showLoading();
        byte[] skeyIdBytes = ByteArrayUtils.addressToBytes(skeyId);
        DeleteSKeyRequest deleteSKeyRequest = new DeleteSKeyRequest(skeyIdBytes);
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), deleteSKeyRequest, this);
    }

    /**
     * The base class handles every response first. Only a DeleteSKey acknowledgement starts the
     * reconnect-and-scan sequence.
     */
    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        if (response.getCommandType() == CommandType.DeleteSKey) {
            deletePending = true;
            // Scanning starts only after the reconnect completes, from its onDone callback.
            SherlockBluetooth.connectAndWait(macAddress, new CompletionListener() {
                @Override
                public void onDone() {
                    SherlockBluetooth.startSearch(new ScanCallback() {
                        @Override
                        public void onDeviceFound(String macAddress, String name, int rssi, ParsedAdv adv) {
                            // The parameter macAddress shadows the field, so the lock's address is
                            // read through SKeyDetialPresenter.this. Advertisements from other
                            // devices, or with no parsed data, are ignored.
                            if (adv != null && TextUtils.equals(macAddress, SKeyDetialPresenter.this.macAddress)) {
                                DebugLog.log(GsonProvider.getGson().toJson(adv), macAddress);
                                // Only an advertisement reporting Update stops the scan and moves
                                // on to binding. Other advertisements from this lock are just
                                // logged.
                                if (adv.getSkeyUpdateStatus() == SkeyUpdateStatus.Update) {
                                    SherlockBluetooth.stopSearch();
                                    checkUpdateStatus();
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            // The scan ended having heard some device but no update advertisement
                            // (onStop: none heard); stopSearch after that advertisement calls
                            // neither, so the server delete is sent once either way.
                            deleteSKeyOnServer();
                        }

                        @Override
                        public void onStop() {
                            deleteSKeyOnServer();
                        }
                    }, 8000);
                }
            });
        }
    }

    /**
     * The request is always kept. It is applied now only if the delete was already acknowledged;
     * otherwise it stays in pendingUpdate.
     */
    @Override
    public void onKeyUpdate(SKeyUpdateRequest request) {
        DebugLog.log(deletePending, GsonProvider.getGson().toJson(request));
        pendingUpdate = request;
        if (deletePending) {
            applyPendingUpdate();
        }
    }

    /**
     * Runs only with both an acknowledged delete and a stored request. It sends the server delete
     * and the device response together, then clears both, so one update is applied at most once.
     */
    private void applyPendingUpdate() {
        DebugLog.log(deletePending, pendingUpdate == null);
        if (deletePending && pendingUpdate != null) {
            deleteSKeyOnServer();
            sendKeyUpdateResponse(macAddress, pendingUpdate);
            pendingUpdate = null;
            deletePending = false;
        }
    }

    /**
     * Binds by the cached address and the cached device's serial number, with this presenter
     * receiving the bind callbacks.
     */
    private void checkUpdateStatus() {
        SherlockBluetooth.bindDevice(macAddress, CacheDevice.getDevice().getSn(), this);
    }

    /**
     * Hides loading on any result. Only a successful response tells the view the key was deleted.
     * The request is disposed when the fragment's view is destroyed.
     */
    private void deleteSKeyOnServer() {
        SmartKeyDelReq req = new SmartKeyDelReq(AccountManager.getUserToken(), skeyId);
        mModel.deleteSmartKey(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        getRootView().hideLoading();
                        if (response.isSuccess()) {
                            getRootView().onDeleteSKeySuccess();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().hideLoading();
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * The new name is captured for the success callback, so the view gets back the name it sent.
     * No loading indicator is shown for this request.
     */
    public void editSKeyName(String name, String skeyId) {
        SmartKeyEditReq req = new SmartKeyEditReq(AccountManager.getUserToken(), skeyId, name);
        mModel.editSmartKey(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            getRootView().onEditNameSuccess(name);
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
