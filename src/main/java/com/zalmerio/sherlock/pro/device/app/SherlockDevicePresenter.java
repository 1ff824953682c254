/*
 * Base presenter that receives Bluetooth SDK callbacks for the cached lock device, stores what it
 * learns and updates the view. A status response first clears the shared map, then updates and
 * saves the device settings while refilling the map, and finally uploads the map through the
 * model. onAuth saves auth keys to the database. getAuthEntity hands the key back to the SDK,
 * reusing a cached entity until the stored key changes. A key-update request is held until the
 * next response arrives and is then answered with that response's MAC address.
 */
package com.zalmerio.sherlock.pro.device.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.ErrorReporter;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.constants.DeviceSettingKeys;
import com.zalmerio.sherlock.pro.device.constants.SwitchStateValues;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SKeyUpdateResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Account;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.zalmerio.sherlockdb.entity.KeyStore;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashMap;
import java.util.Map;

public class SherlockDevicePresenter<M extends SherlockRequestModel, V extends BatteryAlertView> extends SherlockPresenter<M, V> implements SherlockListener {
    /**
     * Shared map from setting key to value; it is rebuilt for each status response, so its content
     * is only meaningful between clearStatusMap and the upload.
     */
    protected final Map<String, Object> statusMap = new HashMap<>();
    /**
     * Auth entity cached across getAuthEntity calls and replaced only when the stored key no
     * longer matches it.
     */
    protected DeviceAuthEntity deviceAuthEntity;
    protected boolean isKeyUpdating;

    public SherlockDevicePresenter(M model, V rootView) {
        super(model, rootView);
    }

    @Override
    public void onCode(int code) {

    }

    @Override
    public boolean isBound() {
        // This base class always answers false; subclasses may override it.
        return false;
    }

    @Override
    public void onResponse(DeviceResponse response) {
        LogUtils.d(GsonProvider.getGson().toJson(response));
        // A request saved by onKeyUpdate is answered on the first response that follows, because
        // the response carries the MAC address the reply must go to.
        if (pendingKeyUpdateRequest != null) {
            sendKeyUpdateResponse(response.getMacAddress(), pendingKeyUpdateRequest);
            pendingKeyUpdateRequest = null; // 清空缓存
        }

        if (mRootView == null) {
            return;
        }
    }


    @Override
    public void onError2(CommandSendException exception) {
        BuglyLog.d("CommandSendException: ",GsonProvider.getGson().toJson(exception));
        // The loading indicator is hidden first for every error type, before any message appears.
        getRootView().hideLoading();
        // The reset dialog appears when the device may have been reset, unless the failed command
        // was itself a factory reset. That error has no case in the switch below, so this dialog
        // is its only message.
        if (exception.getSherlockError() == SherlockError.DEVICE_MAY_BE_RESET_ERROR && exception.getCommandType() != CommandType.FactoryReset) {
            getRootView().showGotItDialog(R.string.device_scan_reset_for_admin_user);
        }
        switch (exception.getSherlockError()) {
            case CONNECT_ON_DECODE_ERROR:
                getRootView().showToast(R.string.message_device_decode_error);
                break;
            case CONNECT_ON_AUTH_TIMEOUT:
                getRootView().showToast(R.string.message_device_authenticate_timeout);
                break;
            case CONNECT_FAILED:
                getRootView().showToast(R.string.message_device_connect_failed);
                break;
            // A scan that found a non-matching device shows the same message as a failed
            // connection.
            case SCAN_NOT_MATCHED:
                getRootView().showToast(R.string.message_device_connect_failed);
                break;
            case SCAN_TIMEOUT:
                getRootView().showToast(R.string.device_setup_search_timeout);
                break;
            case LOGIN_FAILED:
                getRootView().showToast(R.string.message_device_auth_key_no_match);
                break;
            case AUTH_NONCE_FAILED:
                getRootView().showToast(R.string.message_device_authenticate_failed);
                break;
            case BLUETOOTH_NOT_OPENED:
                getRootView().showToast(R.string.message_bluetooth_closed);
                break;
            // This error shows the exception's own message text rather than a fixed string
            // resource.
            case ERROR_ON_GET_SERVER_LOGIN_KEY:
                getRootView().showMessage(exception.getMessage());
                break;
            case SEND_COMMAND_PARSE_FAILURE:
                getRootView().showToast(R.string.message_device_decode_error);
                break;
            case SEND_COMMAND_TIMEOUT:
                getRootView().showToast(R.string.proto_response_failed);
                break;
            case SEND_COMMAND_FAILED:
                getRootView().showToast(R.string.proto_response_failed);
                break;
            // When a scan finds no device, the view shows the tip_open_gps string.
            case  SCAN_NO_DEVICE_FOUND:
                getRootView().showToast(R.string.tip_open_gps);
                break;
            // Errors without a case show nothing but still reach the report below.
            default:
                break;

        }
        // Every error is reported after the UI handling, whichever branch ran.
        ErrorReporter.report(exception);
    }

    /**
     * Key-update request waiting for the next response; onKeyUpdate sets it and onResponse clears
     * it after replying. A second request arriving before any response overwrites the first.
     */
    private SKeyUpdateRequest pendingKeyUpdateRequest;


    @Override
    public void onKeyUpdate(SKeyUpdateRequest keyUpdateRequest) {
        pendingKeyUpdateRequest = keyUpdateRequest;
        LogUtils.d("=========" + GsonProvider.getGson().toJson(keyUpdateRequest));
    }

    public void sendKeyUpdateResponse(String macAddress, SKeyUpdateRequest keyUpdateRequest) {
        // The reply echoes the request's challenge data, with both byte arguments set to zero.
        SherlockBluetooth.updateSessionKey(new SKeyUpdateResponse((byte) 0, (byte) 0, keyUpdateRequest.getChallengeData()), macAddress);
    }

    @Override
    public void onStatus(GetDeviceStatusResponse response) {
        LogUtils.d(GsonProvider.getGson().toJson(response));
        // Clearing first keeps entries from an earlier response out of this upload;
        // applyDeviceStatus then refills the map, and the upload reads it.
        clearStatusMap();
        applyDeviceStatus(response.getDeviceStatus());
        uploadStatusMap(statusMap);
    }

    @Override
    public void onAuth(DeviceAuthEntity authEntity) {
        // Builds a fresh KeyStore tied to the current user and the cached lock id and attaches it
        // to the cached device. It then saves both the key store and the device, so getAuthEntity
        // can find the key later in memory or in the database.
        Account account = AccountManager.getInstance();
        KeyStore keyStore = new KeyStore();
        keyStore.setAuthKey(authEntity.getAuthKey());
        keyStore.setUpdateTime(authEntity.getUpdateTime());
        keyStore.setUserId(account.getUserId());
        keyStore.setDeviceId(CacheDevice.getLockId());
        CacheDevice.getDevice().setKeyStore(keyStore);
        SherlockDbHelper.saveKeyStore(keyStore);
        SherlockDbHelper.saveDevice(CacheDevice.getDevice());
    }

    @Override
    public DeviceAuthEntity getAuthEntity() {
        // Looks first at the key store on the cached device and falls back to a database lookup by
        // that device's user id and device id.
        KeyStore keyStore = CacheDevice.getDevice().getKeyStore();
        if (keyStore == null) {
            keyStore = SherlockDbHelper.findKeyStore(CacheDevice.getDevice().getUserId(), CacheDevice.getDevice().getDeviceId());
        }
        if (keyStore != null) {
            // Example: the first call with stored key A builds an entity holding A. Later calls
            // while the store still holds A return that same object. Once the store holds key B,
            // the entity is rebuilt with B. If the stored key is empty on the first call, the
            // entity is created without a key.
            if (deviceAuthEntity == null) {
                deviceAuthEntity = new DeviceAuthEntity();
                if (!TextUtils.isEmpty(keyStore.getAuthKey())) {
                    deviceAuthEntity.setAuthKey(keyStore.getAuthKey());
                    deviceAuthEntity.setUpdateTime(keyStore.getUpdateTime());
                }
            } else if (!TextUtils.equals(deviceAuthEntity.getAuthKey(), keyStore.getAuthKey())) {
                // When the stored key no longer matches, the entity is rebuilt from the key store;
                // with no stored key, null lets the SDK fetch the key from the server.
                deviceAuthEntity = null;
                if (!TextUtils.isEmpty(keyStore.getAuthKey())) {
                    deviceAuthEntity = new DeviceAuthEntity();
                    deviceAuthEntity.setAuthKey(keyStore.getAuthKey());
                    deviceAuthEntity.setUpdateTime(keyStore.getUpdateTime());
                }
            }
        }
        // When no key store is found in memory or in the database, the previously cached entity,
        // possibly null, is returned unchanged.
        return deviceAuthEntity;
    }

    @Override
    public void onBattery(BatteryStatus batteryStatus) {
        // Without a cached device neither the update nor the alert happens. With one, only the
        // in-memory settings change; nothing is saved to the database here.
        Device device = CacheDevice.getDevice();
        if (device != null) {
            device.getDeviceSettings().setBatteryStatus(batteryStatus.getStatus());
            getRootView().showBatteryStatusAlert(batteryStatus);
        }
    }

    /**
     * 处理状态
     */
    protected void applyDeviceStatus(DeviceStatus deviceStatus) {
        Device device = CacheDevice.getDevice();
        // DeviceMapper merges the new status into the current settings. The ids are set afterwards
        // so the saved row belongs to this device and the current user.
        DeviceSettings deviceSettings = DeviceMapper.updateDeviceSettings(device.getDeviceSettings(), deviceStatus);
        deviceSettings.setDeviceId(device.getDeviceId());
        deviceSettings.setUserId(AccountManager.getUserId());
        device.setDeviceSettings(deviceSettings);
        // Settings are saved before the device, and both are saved before the map is filled.
        SherlockDbHelper.saveDeviceSettings(deviceSettings);
        SherlockDbHelper.saveDevice(device);

        // The firmware version is always put in the map; the other entries depend on the model.
        statusMap.put(DeviceSettingKeys.firmwareCodeKey, deviceSettings.getFirmwareVersion());
        // S-model devices report individual switches and a battery percentage; other devices
        // report only battery status and auto-lock.
        if (device.isSModel()) {
            statusMap.put(DeviceSettingKeys.keyHorizontalityKey, deviceSettings.isKeyTurn() ? SwitchStateValues.onValue : SwitchStateValues.offValue);
            statusMap.put(DeviceSettingKeys.keyTiptopKey, deviceSettings.isKeyPush() ? SwitchStateValues.onValue : SwitchStateValues.offValue);
            statusMap.put(DeviceSettingKeys.securityModeKey, deviceSettings.isSecurityMode() ? SwitchStateValues.onValue : SwitchStateValues.offValue);
            // Three switches are inverted: reversed, reset-key-disabled and touch-bar-disabled
            // give offValue ("3") when true and onValue ("1") when false. keyTurn, keyPush and
            // securityMode map true to "1".
            statusMap.put(DeviceSettingKeys.rotationKey, deviceSettings.isReversed() ? SwitchStateValues.offValue : SwitchStateValues.onValue);
            statusMap.put(DeviceSettingKeys.allowInitKey, deviceSettings.isResetKeyDisabled() ? SwitchStateValues.offValue : SwitchStateValues.onValue);
            statusMap.put(DeviceSettingKeys.slideBarKey, deviceSettings.isTouchBarDisabled() ? SwitchStateValues.offValue : SwitchStateValues.onValue);
            statusMap.put(DeviceSettingKeys.batteryKey, deviceSettings.getBattery());
            //低电量提示
            getRootView().onSLowBattery(deviceSettings.getBattery());
        } else {
            statusMap.put(DeviceSettingKeys.batteryStatusKey, deviceSettings.getBatteryStatus());
            statusMap.put(DeviceSettingKeys.autolockKey, deviceSettings.isAutoLock() ? SwitchStateValues.onValue : SwitchStateValues.offValue);
        }
    }

    /**
     * 清空状态集合
     */
    protected final void clearStatusMap() {
        if (!statusMap.isEmpty()) {
            statusMap.clear();
        }
    }

    /**
     * 上传状态集合
     */
    protected final void uploadStatusMap(Map<String, Object> statusMap) {
        ((SherlockRequestModel) mModel).requestWithParams(CacheDevice.getDevice().getLock_id(), statusMap);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Scanning stops whenever the owning lifecycle reaches ON_STOP; this annotation only takes
        // effect if the presenter is registered as a lifecycle observer.
        SherlockBluetooth.stopSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parent's teardown runs first, then the SDK connection is reset.
        SherlockBluetooth.resetConnection();
    }
}
