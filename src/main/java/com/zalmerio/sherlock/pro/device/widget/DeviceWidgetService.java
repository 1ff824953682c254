/*
 * Runs one widget command (unlock, lock or search) against the cached main device and reports each
 * step back to DeviceWidget. init loads the account, fills AppConfig and, on O and later, posts
 * the foreground notification; onStartCommand then checks the account and device and dispatches on
 * the request code. Lock and unlock go through SherlockBluetooth with this service as listener,
 * which supplies the auth key and receives step codes and the final response. A response is
 * uploaded as an operation log, or saved as an UploadingLog when the upload fails. Every step
 * change goes out through sendStepBroadcast, which also records it in currentStep.
 */
package com.zalmerio.sherlock.pro.device.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadData;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Account;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.KeyStore;
import com.zalmerio.sherlockdb.entity.UploadingLog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DeviceWidgetService extends com.jess.arms.base.BaseService
        implements SherlockListener {
    private static final String TAG = "SherlockDeviceWidget";
    Account account;
    /**
     * These hold the address and signal of the strongest advertiser named SHERLOCK seen in the
     * current search, and startScan resets them.
     */
    String scannedMacAddress = null;
    int bestRssi = -500;
    // 是否允许离线操作
    private boolean offlineAllowed;
    private DeviceAuthEntity authEntity;
    /**
     * This is the last step broadcast by this instance; a non-zero value makes onStartCommand
     * ignore new requests until a step-0 broadcast resets it.
     */
    private int currentStep = 0;

    @Override
    public void init() {
        account = AccountManager.getInstance();
        // In a process started by the widget the account is still empty, so it is loaded from the
        // database synchronously before the token and login time are copied into AppConfig.
        if(TextUtils.isEmpty(account.getUserId()))
        {
            AccountManager.initUserInfoFromDbSync();
        }
        Log.d(TAG, "init: "+ GsonProvider.getGson().toJson(account));
        AppConfig
                .getInstance()
                .setLoginTime(AccountManager.getLoginTime())
                .setToken(AccountManager.getUserToken());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getPackageName();
            CharSequence channelName = getString(R.string.zalmerio_app_name);
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            manager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(this, channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher_zalmerio)
                    .setContentTitle(getString(R.string.widget_service_working))
                    .setAutoCancel(false);
            // This uses the package name as channel id and Integer.MAX_VALUE as notification id,
            // the same pair UploadingService uses.
            startForeground(Integer.MAX_VALUE, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a logged-in user or a default device no command can be sent, so the app is
        // opened instead.
        if(account == null
                || TextUtils.isEmpty(account.getUserId())
                || TextUtils.isEmpty(account.getDefaultDevice())){
            returnToSplash();
            return super.onStartCommand(intent, flags, startId);
        }

        // A null intent (a restart with no pending start request) or a command already in progress
        // makes this start a no-op, and only a missing cached device also sends the user to the
        // splash screen.
        if(intent == null || currentStep != 0 || CacheDevice.getDevice() == null) {
            if(CacheDevice.getDevice() == null){
                returnToSplash();
            }
            return super.onStartCommand(intent, flags, startId);
        }
        // Missing or unknown codes (default -1) fall through the switch and do nothing.
        int requestOp = intent.getIntExtra(DeviceWidget.EXTRA_REQUEST_PARAMS, -1);
        Log.d(TAG, "onStartCommand: requestOp = " + requestOp + " flags = " + flags + " startId = " + startId);
        switch (requestOp){
            case DeviceWidget.REQUEST_UNLOCK:
                unlockDevice();
                break;
            case DeviceWidget.REQUEST_LOCK:
                lockDevice();
                break;
            case DeviceWidget.REQUEST_SEARCH:
                startScan();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void returnToSplash(){
        ComponentName cn = new ComponentName(DeviceWidgetService.this, "com.zalmerio.sherlockpro.SplashActivity");
        Log.d(TAG, "updateAppWidget: " + getPackageName() + ".SplashActivity");
        Intent targetIntent = new Intent();
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        targetIntent.setComponent(cn);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        startActivity(targetIntent);
        finishService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any Bluetooth connection this command opened when the service ends.
        SherlockBluetooth.resetConnection();
    }

    public void lockDevice() {
        // The result arrives asynchronously through onCode, onResponse or onError2 on this
        // listener.
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Lock), this);
    }

    public void unlockDevice() {
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Unlock), this);
    }



    public void startScan(){
        // Step 16 shows the searching hint and marks the service busy.
        sendStepBroadcast(16);

        // The main devices are loaded before the search so the callback can match the winning
        // address against them.
        final List<Device> devices = SherlockDbHelper.findMainDevices();
        scannedMacAddress = null;
        bestRssi = -500;
        SherlockBluetooth.resetConnection();
        SherlockBluetooth.startSearch(new ScanCallback() {
            @Override
            public void onDeviceFound(String macAddress, String deviceName, int rssi, ParsedAdv parsedAdv) {
                if (parsedAdv == null) {
                    return;
                }
                if (!TextUtils.isEmpty(deviceName)) {
                    // Only advertisers whose name starts with SHERLOCK, in any case, count. The
                    // first one is taken and then replaced only by a stronger signal, e.g. -70
                    // then -60 then -65 leaves the -60 address.
                    if (deviceName.toUpperCase().startsWith("SHERLOCK")) {
                        if (TextUtils.isEmpty(scannedMacAddress)) {
                            scannedMacAddress = macAddress;
                            bestRssi = rssi;
                        } else {
                            if (rssi > bestRssi) {
                                scannedMacAddress = macAddress;
                                bestRssi = rssi;
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                // This picks the stored main device whose MAC equals the best scanned address;
                // with no match the cached device is left unchanged and a not-found toast is
                // shown.
                Device foundDevice = null;
                for(int i=0;i<devices.size();i++){
                    if(TextUtils.equals(devices.get(i).getMacAddress(), scannedMacAddress)){
                        foundDevice = devices.get(i);
                        break;
                    }
                }
                if(foundDevice != null) {
                    CacheDevice.setMainDevice(foundDevice);
                }
                else{
                    showToast(R.string.device_scan_search_not_found);
                }
                // The widget is returned to idle before the service stops.
                sendStepBroadcast(0);
                stopSelf();
            }

            @Override
            public void onStop() {
                sendStepBroadcast(0);
                // When the search ends through onStop, the tip_open_gps message is shown.
                ToastUtils.showShort(R.string.tip_open_gps);
                stopSelf();
            }
        }, 2000);
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: " + intent.getIntExtra(DeviceWidget.EXTRA_REQUEST_PARAMS,-1));
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onStatus(GetDeviceStatusResponse response) {

    }

    @Override
    public void onBattery(BatteryStatus response) {

    }

    @Override
    public void onResponse(DeviceResponse response) {
        Log.d(TAG, "onSuccess: ");

        // The operation is logged with the user's current token, and log_time is whole seconds,
        // e.g. 12345678 ms becomes "12345".
        MsgUploadReq req = new MsgUploadReq();
        req.token = AccountManager.getUserToken();

        final MsgUploadData data = new MsgUploadData();
        data.lock_id = CacheDevice.getDevice().getLock_id();
        data.operator_user_id = AccountManager.getUserId();
        data.log_time = String.valueOf(TimeUtils.getNowMills()/1000L);

        // Lock is sent as action "4" and unlock as "3", and any other command type leaves action
        // unset.
        if(response.getCommandType() == CommandType.Lock){
            data.action = "4";
        }
        else if(response.getCommandType() == CommandType.Unlock){
            data.action = "3";
        }
        req.data = GsonProvider.getGson().toJson(data);
        MsgApi.uploadMessages(req).subscribe(new Consumer<SherlockResponse>() {
            @Override
            public void accept(SherlockResponse sherlockResponse) throws Exception {
                finishService();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed upload is kept as an UploadingLog with the same fields for
                // UploadingService to send later.
                UploadingLog uploadingLog = new UploadingLog();
                uploadingLog.setDeviceId(data.lock_id);
                uploadingLog.setUserId(data.operator_user_id);
                uploadingLog.setLogTime(data.log_time);
                uploadingLog.setAction(data.action);
                uploadingLog.save();
                finishService();
            }
        });
    }
    private void finishService(){
        // stopSelf runs at once while the step-0 broadcast is posted 500 ms later, so the widget's
        // last hint stays briefly before it returns to idle.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                sendStepBroadcast(0);
            }
        }, 500);
        stopSelf();
    }


    @Override
    public void onError2(CommandSendException error) {
        // Only SCAN_NO_DEVICE_FOUND gets its own toast, and every error still ends the service.
        switch (error.getSherlockError()){
            case SCAN_NO_DEVICE_FOUND:
                showToast(R.string.tip_open_gps);
                break;
        }
        finishService();
    }

    @Override
    public boolean isBound() {
        // Reports whether the cached device allows offline operation and keeps the answer in
        // offlineAllowed.
        if(CacheDevice.getDevice().isAllowOffline()){
            offlineAllowed = true;
        }
        else{
            offlineAllowed = false;
        }
        return offlineAllowed;
    }

    @Override
    public DeviceAuthEntity getAuthEntity() {
        // The cached device's own key store is preferred; otherwise it is looked up by the
        // device's user id and device id.
        KeyStore keyStore = CacheDevice.getDevice().getKeyStore();
        if(keyStore == null){
            keyStore = SherlockDbHelper
                    .findKeyStore(CacheDevice.getDevice().getUserId(),
                            CacheDevice.getDevice().getDeviceId());
        }
        if (keyStore != null) {
            // The entity is built once and reused while the stored key is unchanged, and a key
            // store without a key yields an entity with no key set. With no key store at all, the
            // previous entity, or null, is returned.
            if(authEntity == null) {
                authEntity = new DeviceAuthEntity();
                if(!TextUtils.isEmpty(keyStore.getAuthKey())){
                    authEntity.setAuthKey(keyStore.getAuthKey());
                    authEntity.setUpdateTime(keyStore.getUpdateTime());
                }
            }
            else{
                // If the stored key has changed, the entity is rebuilt from the key store; with
                // no stored key, null lets the SDK fetch the key from the server.
                if(!TextUtils.equals(authEntity.getAuthKey(), keyStore.getAuthKey())){
                    authEntity = null;
                    if(!TextUtils.isEmpty(keyStore.getAuthKey())){
                        authEntity = new DeviceAuthEntity();
                        authEntity.setAuthKey(keyStore.getAuthKey());
                        authEntity.setUpdateTime(keyStore.getUpdateTime());
                    }
                }
            }
        }
        if(authEntity != null) {
            // the entity holds the auth key, so it is not written to the log
            Log.d(TAG, "getAuthInfo: auth entity available");
        }
        return authEntity;
    }

    @Override
    public void onAuth(DeviceAuthEntity deviceAuthEntity) {

    }

    @Override
    public void onCode(int code) {
        Log.d(TAG, "onCommandStep: " + code);
        // SDK step codes go straight to the widget, so each code shown needs a hint in
        // getStepHintResId.
        sendStepBroadcast(code);
    }

    /**
     * Every progress report, including the final idle one, goes through here, and the hint text is
     * resolved here so the widget only has to display it.
     */
    private void sendStepBroadcast(int step){
        Intent intent = new Intent();
        intent.setAction(WidgetUpdateKeys.ACTION_WIDGET_UPDATE);
        intent.addFlags(WidgetUpdateKeys.UPDATE_INTENT_FLAGS);
        intent.putExtra(WidgetUpdateKeys.EXTRA_COMMAND_STEP, step);
        intent.putExtra(WidgetUpdateKeys.EXTRA_COMMAND_STEP_HINT, getString(getStepHintResId(step)));
        sendBroadcast(intent);
    }

    private void showToast(@StringRes int strResId){
        ToastUtils.showShort(strResId);
    }

    private @StringRes
    int getStepHintResId(int step){
        // The busy check in onStartCommand reads the step recorded here as a side effect of
        // building the hint.
        this.currentStep = step;

        Log.d(TAG, "stepHint: " + step);
        // 0 and any unlisted code map to an empty hint; e.g. 17, 32, 33 and 48 all show the
        // connecting text, 82 shows success and 80 shows error.
        @StringRes int result = R.string.empty;
        switch (step){
            case 0:
                result = R.string.empty;
                break;
            case 16:
                result = R.string.command_step_searching;
                break;
            case 17:
            case 32:
            case 33:
            case 48:
                result = R.string.command_step_connecting;
                break;
            case 64:
                result = R.string.command_step_sending_conmand;
                break;
            case 82:
                result = R.string.command_step_success;
                break;
            case 80:
                result = R.string.command_step_error;
                break;
            case 81:
                result = R.string.command_step_analyzing_error;
                break;
        }
        return result;
    }

    @Override
    public void onKeyUpdate(SKeyUpdateRequest ss) {

    }

}
