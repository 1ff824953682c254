/*
 * Drives the device settings screen. It sends Bluetooth commands to the device held by
 * CacheDevice: a status query, five on/off switches, factory reset and OTA mode. Replies and
 * failures come back through onResponse, onStatus and onError2, which update the cached
 * DeviceSettings, save them and upload the changed value through the shared statusMap. Factory
 * reset runs only after verifyPassword passes on the server; its reply leads to a reconnect and
 * then deleteDevice, which removes the device on the server and locally. Other methods rename the
 * device, drop the current user as a visitor, report a firmware code and refresh device
 * permissions, falling back to the cached copy.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api.UserPasswordApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.UserPasswordCheckResp;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.AutoLockRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ResetKeyDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SecurityModeRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.TouchBarDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 更多设置
 */
@com.jess.arms.di.scope.FragmentScope
public class SherlockSettingPresenter extends SherlockDevicePresenter<DeviceSettingsContract.Model, DeviceSettingsContract.View2> {
    /**
     * The four fields below are filled by injection after construction and set to null again in
     * onDestroy.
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
    public SherlockSettingPresenter(DeviceSettingsContract.Model model, DeviceSettingsContract.View2 view) {
        super(model, view);
    }


    /**
     * 获取设备状态
     */
    public void queryDeviceStatus() {
        // No loading view is shown here. The result arrives either in onResponse under
        // GetDeviceStatus or in onStatus; a failure reaches onError2, which ends the sync with
        // false unless the error is a disconnect.
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.GetDeviceStatus), this);
    }

    /**
     * 设置反转模式
     */
    public void setReversed(boolean on) {
        getRootView().showLoading();
        // The flag goes to the device as byte 1 for on and 0 for off. onResponse does not read the
        // requested value back: it flips the cached flag. For example, a cached reversed of false
        // becomes true when the Reversed reply arrives, so the cached value must match the device
        // before the call.
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new ReversedRequest((byte) (on ? 1 : 0)), this);
    }

    /**
     * 设置安全模式
     */
    public void setSecurityMode(boolean on) {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new SecurityModeRequest((byte) (on ? 1 : 0)), this);
    }

    /**
     * 禁用滑动条
     */
    public void setTouchBarDisabled(boolean disable) {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new TouchBarDisabledRequest((byte) (disable ? 1 : 0)), this);
    }

    /**
     * 屏蔽重置
     */
    public void setResetKeyDisabled(boolean disable) {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new ResetKeyDisabledRequest((byte) (disable ? 1 : 0)), this);
    }

    /**
     * 自动上锁
     */
    public void setAutoLock(boolean autoLock) {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new AutoLockRequest((byte) (autoLock ? 1 : 0)), this);
    }

    /**
     * 恢复出厂设置
     */
    private void factoryReset() {
        // This is reached only from a successful verifyPassword. The password dialog is closed
        // before the loading view replaces it.
        getRootView().hidePasswordInputDialog();
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.FactoryReset), this);
    }

    /**
     * The OTA reply only hides loading and shows a toast in onResponse; no settings are changed,
     * saved or uploaded.
     */
    public void enterOtaMode() {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.OtaMode), this);

    }


    @Override
    public void onResponse(DeviceResponse response) {
        // The base handling runs first, then the command type picks one of three paths: reconnect
        // and delete, OTA toast, or update the settings.
        super.onResponse(response);

        final CommandType commandType = response.getCommandType();

        // Read before the branches because every path except FactoryReset and OtaMode saves this
        // same object, even GetDeviceStatus and unknown types. It throws if no device is cached.
        DeviceSettings deviceSettings = CacheDevice.getDevice().getDeviceSettings();

        if (commandType == CommandType.FactoryReset) {
            // After the device accepts the reset, the code reconnects to the same MAC and then
            // deletes the device with isDeleteByRing true. Loading stays visible until
            // deleteDevice's reply hides it, and the return skips the settings save and upload.
            SherlockBluetooth.connectAndWait(CacheDevice.getDevice().getMacAddress(), new CompletionListener() {
                @Override
                public void onDone() {
                    deleteDevice(true);
                }
            });
            return;
        }
        if (commandType == CommandType.OtaMode) {
            getRootView().hideLoading();
            getRootView().showToast(R.string.device_settings_message_ota_mode_success);
            return;
        }

        getRootView().hideLoading();
        // statusMap is shared with reportFirmwareCode, so it is emptied first; the upload then
        // carries only the key set by this reply.
        clearStatusMap();

        // The status codes are not uniform. security_mode and autolock send "1" when the flag is
        // true and "3" when it is false. rotation, slide_bar and allow_init send "3" when true and
        // "1" when false. For example, a Reversed reply that turns isReversed true uploads
        // rotation "3".
        switch (commandType) {
            case SecurityMode:
                deviceSettings.setSecurityMode(!deviceSettings.isSecurityMode());
                statusMap.put("security_mode", deviceSettings.isSecurityMode() ? "1" : "3");
                break;
            case Reversed:
                deviceSettings.setReversed(!deviceSettings.isReversed());
                statusMap.put("rotation", deviceSettings.isReversed() ? "3" : "1");
                break;
            case TouchBarDisabled:
                deviceSettings.setTouchBarDisabled(!deviceSettings.isTouchBarDisabled());
                statusMap.put("slide_bar", deviceSettings.isTouchBarDisabled() ? "3" : "1");
                break;
            case ResetKeyDisabled:
                deviceSettings.setResetKeyDisabled(!deviceSettings.isResetKeyDisabled());
                statusMap.put("allow_init", deviceSettings.isResetKeyDisabled() ? "3" : "1");
                break;
            case AutoLock:
                deviceSettings.setAutoLock(!deviceSettings.isAutoLock());
                statusMap.put("autolock", deviceSettings.isAutoLock() ? "1" : "3");
                break;
            // The sync is marked finished before the status is applied. The cast holds only
            // because a GetDeviceStatus reply is delivered as a GetDeviceStatusResponse.
            case GetDeviceStatus:
                getRootView().finishSyncSetting(true);
                applyDeviceStatus(((GetDeviceStatusResponse) response).getDeviceStatus());
                break;
            default:
                break;
        }
        // Runs for every type that reaches the switch, including the default case. In the default
        // case statusMap stays empty after the clear above.
        getRootView().initDeviceSetting();
        SherlockDbHelper.saveDeviceSettings(deviceSettings);
        uploadStatusMap(statusMap);

    }

    /**
     * The firmware code goes through the same shared map. Clearing it first keeps keys left from
     * an earlier settings reply out of this upload.
     */
    public void reportFirmwareCode(String firmwareCode) {
        clearStatusMap();
        statusMap.put("firmware_code", firmwareCode);
        uploadStatusMap(statusMap);
    }


    /**
     * Unlike the GetDeviceStatus case in onResponse, this path refreshes the view without saving
     * settings or uploading statusMap.
     */
    @Override
    public void onStatus(GetDeviceStatusResponse response) {
        super.onStatus(response);
        getRootView().finishSyncSetting(true);
        getRootView().initDeviceSetting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onError2(CommandSendException e) {
        // Disconnect errors are ignored for both checked commands. Any other FactoryReset failure
        // still removes the device on the server, through deleteDevice(false). Any other
        // GetDeviceStatus failure ends the sync with false.
        super.onError2(e);
        SherlockError sherlockError = e.getSherlockError();
        if (e.getCommandType() == CommandType.FactoryReset && sherlockError != SherlockError.CONNECT_REQUEST_STATUS_DISCONNECTED) {
            deleteDevice(false);
        } else if (e.getCommandType() == CommandType.GetDeviceStatus && sherlockError != SherlockError.CONNECT_REQUEST_STATUS_DISCONNECTED) {
            getRootView().finishSyncSetting(false);
        }
    }


    /**
     * 校验密码
     *
     * @param password 密码
     */
    public void verifyPassword(String password) {
        // The request is bound to the fragment until STOP, so a reply arriving after the screen
        // stops is dropped. Only a response with isSuccess starts factoryReset; otherwise the
        // server message is shown.
        UserPasswordApi.checkUserPassword(password)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<UserPasswordCheckResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserPasswordCheckResp> resp) {
                        if (resp.isSuccess()) {
                            factoryReset();
                        } else {
                            getRootView().showMessage(resp.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }


    /**
     * 删除设备
     *
     * @param isDeleteByRing true:绑定状态设备重置
     */
    private void deleteDevice(final boolean isDeleteByRing) {
        // On success the steps run in this order: delete the local row, reset the Bluetooth
        // connection, show the dialog, then clear the main device. The dialog reads the model from
        // CacheDevice, so it must come before setMainDevice(null).
        DeviceApi.resetDevice(CacheDevice.getDevice().getLock_id())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        getRootView().hideLoading();
                        if (response.isSuccess()) {
                            //删除设备
                            SherlockDbHelper.deleteDevice(CacheDevice.getDevice());
                            SherlockBluetooth.resetConnection();
                            getRootView().showDeleteDeviceSuccessDialog(DeviceModel.fromValue(CacheDevice.getDevice().getModel()), isDeleteByRing);
                            CacheDevice.setMainDevice(null);
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().hideLoading();
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }


    /**
     * 更改设备名称
     */
    public void renameDevice(final String name) {
        // Unlike the other server calls here, this one has no lifecycle binding and shows no
        // loading view. The view only receives the new name when the server reports success.
        mModel.setDeviceName(CacheDevice.getLockId(), name)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            getRootView().changeDeviceNameSuccessfully(name);
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Sends the current user's own id as visitor_ids for the cached lock. On success the device is
     * removed locally, the main device is cleared and the app returns to the home screen.
     */
    public void deleteVisitor() {
        VisitorDelReq req = new VisitorDelReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = CacheDevice.getLockId();
        req.visitor_ids = AccountManager.getInstance().getUserId();
        mModel.deleteVisitor(req)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        getRootView().hideLoading();
                        if (response.isSuccess()) {
                            SherlockDbHelper.deleteDevice(CacheDevice.getDevice());
                            CacheDevice.setMainDevice(null);
                            RouteNavigator.toHome();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().hideLoading();
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    /**
     * 加载设备权限信息
     */
    public void loadDevicePermission() {
        // On a successful reply, a missing cached permission is built from the response and linked
        // to the current user and device. An existing permission only gets its identity and status
        // updated, and both records are then saved. On any failure, the message is shown only when
        // no cached permission exists; otherwise the cached items are displayed.
        mRootView.showLoading();
        //获取最新的设备权限
        mModel.fetchDeviceSupreme(CacheDevice.getLockId())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<DeviceSupremeResp>() {//调用最新的查询接口
                    @Override
                    public void onSuccess(SherlockResponse<DeviceSupremeResp> response) {
                        getRootView().hideLoading();
                        Device device = CacheDevice.getDevice();
                        DevicePermission devicePermission = device.getDevicePermission();
                        if (response.isSuccess()) {//接口获取成功
                            if (devicePermission == null) {
                                devicePermission = DeviceMapper.fromDeviceSupremeResp(response.data);
                                devicePermission.setUserId(AccountManager.getUserId());
                                devicePermission.setDeviceId(device.getDeviceId());
                                device.setDevicePermission(devicePermission);
                            } else {//已经有数据就设置权限，状态
                                devicePermission.setIdentity(response.data.identity);
                                devicePermission.setStatus(response.data.status);
                            }
                            //更新缓存,保存设备权限信息
                            SherlockDbHelper.saveDevicePermission(devicePermission);
                            SherlockDbHelper.saveDevice(device);
                            getRootView().initItems();
                        } else {//接口请求失败
                            if (devicePermission == null) {//请求设备权限失败，又没有缓存
                                getRootView().showMessage(response.msg);
                            } else {//有缓存就继续显示页面
                                getRootView().initItems();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().hideLoading();
                        Device device = CacheDevice.getDevice();
                        DevicePermission devicePermission = device.getDevicePermission();
                        if (devicePermission == null) {//请求设备权限失败，又没有缓存
                            getRootView().showMessage(error.getMessage());
                        } else {
                            getRootView().initItems();//有缓存就继续显示页面
                        }
                    }
                });
    }
}
