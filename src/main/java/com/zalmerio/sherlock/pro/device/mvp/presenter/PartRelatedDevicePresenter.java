/*
 * Unlinks a custom part from its related device, first over Bluetooth and then on the server.
 * unbindAccessories sends the unbind command to the cached part. Its reply leads to reconnecting
 * and asking the related device to delete the part's key, then to a scan of the related device's
 * advertisements for a key-update flag, which triggers bindDevice. The key-update request that
 * reaches onKeyUpdate is answered only while waitingForSKeyUpdate is set. A missing related
 * device, a scan without the flag, and DeleteSKey or SKeyUpdate errors all fall back to
 * unbindDevice, and CachePart must hold the part and its related device throughout.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.app.SherlockPartPresenter;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsUnbindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartRelatedDevicePresenter extends SherlockPartPresenter<PartsUnbindContract.Model, PartsUnbindContract.View2> {

    /**
     * Injected by the fragment-scoped component; onDestroy drops these four references after the
     * base teardown.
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
    public PartRelatedDevicePresenter(PartsUnbindContract.Model model, PartsUnbindContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 解除设备与配件的绑定
     */
    public void unbindAccessories() {
        // Loading stays visible across the Bluetooth chain and is hidden in unbindDevice's server
        // callbacks.
        getRootView().showLoading();
        // The presenter is the listener, so the reply arrives in onResponse and a send failure in
        // onError2.
        SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.DeviceUnbindAccessories), this);
    }

    /**
     * 连接mac,删除skey
     */
    private void deleteSKey() {
        // Clears state left by an earlier attempt, so a stale key-update request cannot be
        // answered before this round's DeleteSKey reply.
        pendingSKeyUpdate = null;
        waitingForSKeyUpdate = false;
        // Waits for the part's connection to settle before talking to the related device; the
        // part's MAC is also the key identifier sent below.
        SherlockBluetooth.connectAndWait(CachePart.getPart().getMacAddress(), new CompletionListener() {
            @Override
            public void onDone() {
                Device relateDevice = CachePart.getRelateDevice();
                // Without a related device that has both a MAC and a model, no key can be removed,
                // so the flow goes straight to the server unbind.
                if (relateDevice != null && !TextUtils.isEmpty(relateDevice.getMacAddress()) && !TextUtils.isEmpty(relateDevice.getModel())) {
                    // The part's MAC string is converted to bytes and sent as the identifier of
                    // the key to delete.
                    byte[] uuid = ByteArrayUtils.addressToBytes(CachePart.getPart().getMacAddress());
                    SherlockBluetooth.sendCommand(relateDevice, new DeleteSKeyRequest(uuid), PartRelatedDevicePresenter.this);
                } else {
                    unbindDevice();
                }
            }
        });
    }

    /**
     * Set once the related device has confirmed key deletion; only then is a key-update request
     * answered.
     */
    private boolean waitingForSKeyUpdate;
    /**
     * Latest request from onKeyUpdate, held until it can be answered; cleared when it is sent or
     * when a new round starts.
     */
    private SKeyUpdateRequest pendingSKeyUpdate;

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // The part has dropped its link, so the key on the related device is removed next.
        if (response.commandType == CommandType.DeviceUnbindAccessories) {
            deleteSKey();
        } else if (response.getCommandType() == CommandType.DeleteSKey) {
            // Armed before the scan, so a request that arrives after bindDevice is answered at
            // once.
            waitingForSKeyUpdate = true;
            SherlockBluetooth.connectAndWait(CachePart.getRelateDevice().getMacAddress(), new CompletionListener() {
                @Override
                public void onDone() {
                    SherlockBluetooth.startSearch(new ScanCallback() {
                        @Override
                        public void onDeviceFound(String address, String name, int rssi, ParsedAdv advFrame) {
                            // Only advertisements from the related device are considered; all
                            // others are ignored.
                            if (advFrame != null && TextUtils.equals(address, CachePart.getRelateDevice().getMacAddress())) {
                                DebugLog.debug(GsonProvider.getGson().toJson(advFrame), address);
                                // The update flag means the device wants a new key, so the scan
                                // stops and bindDevice starts the exchange that delivers
                                // onKeyUpdate.
                                if (advFrame.getSkeyUpdateStatus() == SkeyUpdateStatus.Update) {
                                    SherlockBluetooth.stopSearch();
                                    requestSKeyUpdate();
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            // The scan ended having heard some device but no update advertisement
                            // (onStop: none heard); stopSearch after that advertisement calls
                            // neither, so the server unbind is issued once either way.
                            unbindDevice();
                        }

                        @Override
                        public void onStop() {
                            unbindDevice();
                        }
                    }, 8000);
                }
            });
        }

    }

    /**
     * Binds with the related device's MAC and serial number and listens here, so its key-update
     * request comes back through onKeyUpdate.
     */
    private void requestSKeyUpdate() {
        SherlockBluetooth.bindDevice(CachePart.getRelateDevice().getMacAddress(), CachePart.getRelateDevice().getSn(), this);
    }

    @Override
    public void onError2(CommandSendException e) {
        DebugLog.debug(GsonProvider.getGson().toJson(e));
        // Failures in the key steps are not fatal and the server unbind still runs; other commands
        // get the base handling.
        if (e.getCommandType() == CommandType.DeleteSKey || e.getCommandType() == CommandType.SKeyUpdate) {
            unbindDevice();
        } else {
            super.onError2(e);
        }
    }

    @Override
    public void onKeyUpdate(SKeyUpdateRequest request) {
        DebugLog.debug(waitingForSKeyUpdate, GsonProvider.getGson().toJson(request));
        pendingSKeyUpdate = request;
        // A request that arrives before DeleteSKey is confirmed is only stored.
        if (waitingForSKeyUpdate) {
            sendPendingSKeyUpdate();
        }
    }

    private void sendPendingSKeyUpdate() {
        DebugLog.debug(waitingForSKeyUpdate, pendingSKeyUpdate == null);
        if (waitingForSKeyUpdate && pendingSKeyUpdate != null) {
            // Starts the server unbind, replies to the device with the stored request, then clears
            // both fields so the request is not answered twice.
            unbindDevice();
            sendKeyUpdateResponse(CachePart.getRelateDevice().getMacAddress(), pendingSKeyUpdate);
            pendingSKeyUpdate = null;
            waitingForSKeyUpdate = false;
        }
    }

    /**
     * 取消关联自定义部件
     */
    private void unbindDevice() {
        // With no model present, nothing is sent and the loading view is left as it is.
        if (mModel == null) {
            return;
        }
        // The server request names the part by its accessory id, together with the current user's
        // token.
        PartsUnbindReq partBindReq = new PartsUnbindReq(AccountManager.getUserToken(), CachePart.getPart().getAccessoryId());
        mModel.unbindParts(partBindReq)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse sherlockResponse) {
                        getRootView().hideLoading();
                        // Success notifies the view; a server-side rejection shows its message
                        // instead.
                        if (sherlockResponse.isSuccess()) {
                            getRootView().onUnbound();
                        } else {
                            getRootView().showMessage(sherlockResponse.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError httpError) {
                        getRootView().hideLoading();
                        getRootView().showMessage(httpError.getMessage());
                    }
                });
    }

    /**
     * 获取设备信息
     */
    public void fetchDeviceInfo() {
        // In this run mode the related device is fetched from the server for the current project;
        // otherwise it is read from the local database.
        if (RunMode.isModeGroupFifty()) {
            mModel.fetchProjectDeviceInfo(AccountManager.getUserToken(), ProjectManager.projectId(), CachePart.getPart().getPartRelateDeviceId())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ResponseObserver<ProjectDeviceInfoResp>() {
                        @Override
                        public void onSuccess(SherlockResponse<ProjectDeviceInfoResp> infoRespSherlockResponse) {
                            if (infoRespSherlockResponse.isSuccess()) {
                                // Only a successful reply replaces the cached device, but the view
                                // refreshes on success, rejection and failure alike.
                                CachePart.convertDeviceFromServer(infoRespSherlockResponse.data);
                            }
                            getRootView().refreshDeviceInfo();
                        }

                        @Override
                        public void onRequestFailed(HttpError httpError) {
                            getRootView().refreshDeviceInfo();
                        }
                    });
        } else {
            // The part's related device id is used as the lock id for the local lookup.
            CachePart.setDevice(SherlockDbHelper.findDeviceByLockId(CachePart.getPart().getPartRelateDeviceId()));
            getRootView().refreshDeviceInfo();
        }
    }

}
