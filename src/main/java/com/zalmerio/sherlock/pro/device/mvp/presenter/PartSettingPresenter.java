/*
 * Drives the settings screen of a custom part: reading its status, checking its fingerprints,
 * renaming it and factory reset. Bluetooth commands go to the part cached in CachePart and come
 * back through onResponse or onError2. Status replies update the cached part and then push it to
 * the server through updatePart. Factory reset requires a server password check first. After the
 * reset reply, or most reset errors, deleteDevice removes the part locally and then on the server.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockPartPresenter;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.UserPasswordApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsResetReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.UserPasswordCheckResp;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetFingerprintsResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartSettingPresenter extends SherlockPartPresenter<PartsEditContract.Model, PartsEditContract.View2> {

    /**
     * Injected framework objects; onDestroy drops them after the base teardown.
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
    public PartSettingPresenter(PartsEditContract.Model model, PartsEditContract.View2 rootView) {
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
     * No loading is shown here; the reply refreshes the part info in the background.
     */
    public void requestDeviceStatus() {
        SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.GetDeviceStatus), this);
    }

    /**
     * 获取指纹
     */
    public void requestFingerprints() {
        // Loading is hidden in onResponse once the fingerprint count arrives.
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.GetFingerprints), this);
    }

    /**
     * 恢复出厂设置
     */
    private void factoryReset() {
        // Reached only after the password check succeeds; the prompt is closed before the reset
        // command is sent.
        getRootView().hidePasswordInputDialog();
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.FactoryReset), this);
    }

    public void verifyPassword(String password) {
        // The server checks the password first; a rejection shows the server message, and no reset
        // is sent.
        UserPasswordApi.checkUserPassword(password)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<UserPasswordCheckResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserPasswordCheckResp> t) {
                        if (t.isSuccess()) {
                            factoryReset();
                        } else {
                            getRootView().showMessage(t.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        CommandType commandType = response.getCommandType();
        // For the reset reply, the presenter reconnects and then deletes the part as
        // factory-reset. Returning early keeps loading visible until deleteDevice's server result.
        if (commandType == CommandType.FactoryReset) {
            SherlockBluetooth.connectAndWait(CachePart.getPart().getMacAddress(), new CompletionListener() {
                @Override
                public void onDone() {
                    deleteDevice(true);
                }
            });
            return;
        }
        // Every other reply ends the loading state before the per-command handling.
        getRootView().hideLoading();
        DeviceStatus deviceStatus;
        switch (commandType) {
            case GetDeviceStatus:
                deviceStatus = ((GetDeviceStatusResponse) response).getDeviceStatus();
                // A battery status already known for the part takes precedence over the reported level
                if (TextUtils.isEmpty(CachePart.getPart().getBattery_status())) {
                    // With an empty battery_status, the reported level is stored, e.g. 80 becomes
                    // "80"; a non-empty battery_status is copied as is.
                    CachePart.getPart().setBattery(String.valueOf(deviceStatus.battery));
                } else {
                    CachePart.getPart().setBattery(CachePart.getPart().getBattery_status());
                }
                CachePart.getPart().setFirmVersion(deviceStatus.firmwareVersion);
                // The update time is stored in whole seconds, e.g. 12345678 ms becomes "12345".
                CachePart.getPart().setUpdateTime(String.valueOf(System.currentTimeMillis() / 1000));
                getRootView().refreshPartInfo(true);
                // The newly read firmware version and battery status are then sent to the server,
                // with the name unchanged.
                refreshPartInfo2();
                break;
            case GetFingerprints:
                // With at least one fingerprint, the part is reconnected before the list opens;
                // with none, the user is asked to add one first.
                if (((GetFingerprintsResponse) response).getCount() > 0) {
                    SherlockBluetooth.connectAndWait(CachePart.getPart().getMacAddress(), new CompletionListener() {
                        @Override
                        public void onDone() {
                            getRootView().toSLockList();
                        }
                    });
                } else {
                    getRootView().showToast(R.string.add_fingerprints_first);
                }
                break;
        }
    }

    @Override
    public void onError2(CommandSendException e) {
        super.onError2(e);
        // A reset error other than a dropped connection or Bluetooth being off still deletes the
        // part, flagged as not factory reset. Status errors other than disconnection mark the part
        // info as failed.
        if (e.getCommandType() == CommandType.FactoryReset && e.getSherlockError() != SherlockError.CONNECT_REQUEST_STATUS_DISCONNECTED && e.getSherlockError() != SherlockError.BLUETOOTH_NOT_OPENED) {
            deleteDevice(false);
        } else if (e.getCommandType() == CommandType.GetDeviceStatus && e.getSherlockError() != SherlockError.CONNECT_REQUEST_STATUS_DISCONNECTED) {
            getRootView().refreshPartInfo(false);
        }
    }

    public void refreshPartInfo2() {
        // An empty name makes updatePart keep the cached name and skip all user feedback.
        updatePart("");
    }

    public void updatePart(final String name) {
        PartsEditReq req = new PartsEditReq(AccountManager.getUserToken(), CachePart.getPart().getAccessoryId());
        // Example: updatePart("Door") sends "Door" and reports changePartNameSuccessfully("Door"),
        // while updatePart("") sends the cached name.
        req.name = TextUtils.isEmpty(name) ? CachePart.getPart().getName() : name;
        req.battery_status = CachePart.getPart().getBattery_status();
        req.fw_version = CachePart.getPart().getFirmVersion();
        mModel.editParts(req)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse sherlockResponse) {
                        // Feedback is given only for an explicit rename, so background status
                        // syncs show nothing.
                        if (!TextUtils.isEmpty(name)) {
                            if (sherlockResponse.isSuccess()) {
                                getRootView().changePartNameSuccessfully(name);
                            } else {
                                getRootView().showMessage(sherlockResponse.msg);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError httpError) {
                        if (!TextUtils.isEmpty(name)) {
                            getRootView().showMessage(httpError.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除设备
     */
    private void deleteDevice(final boolean isFactoryReset) {
        //删除本地设备
        SherlockDbHelper.deleteDevice(CachePart.getPart());

        // The local record is deleted before this server reset, and that deletion is not undone if
        // the reset fails.
        PartsResetReq req = new PartsResetReq(AccountManager.getUserToken(), CachePart.getPart().getAccessoryId());
        ((PartsEditContract.Model) mModel).resetParts(req)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse baseResponse) {
                        getRootView().hideLoading();
                        if (baseResponse.isSuccess()) {
                            // The dialog depends on the part's model and on whether the reset
                            // command itself succeeded.
                            getRootView().showDeleteDeviceSuccessDialog(DeviceModel.fromValue(CachePart.getPart().getModel()), isFactoryReset);
                        } else {
                            getRootView().showMessage(baseResponse.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().hideLoading();
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

}
