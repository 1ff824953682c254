/*
 * Runs the whole binding of one BLE device as a chain of callbacks: a scan picks the first
 * advertisement of the requested model that is in binding mode, then the device is asked for its
 * serial number. The server stock record for that MAC and serial is fetched, and the device signs
 * its challenge code. The server pre-adds the device and returns secret data, which is sent back
 * to the device. The server then activates it, a bind-complete command goes to the device, and
 * success is reported once a reconnect reports status 32. Each step starts the next only from its
 * success branch. Every failure ends in notifyError. The singleton keeps one callback and one
 * connect listener in fields, so a new startBinding replaces the state of the previous run.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.callback.CodeCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceResponseCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.AuthCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.BleScanner;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindCompleteRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindInfoRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindSignRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindInfoResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindSignResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BindingStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceBoundStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceStockStatus;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockblenet.api2.DeviceApi;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockblenet.api2.ResponseObserver;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.resp.DeviceActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.DevicePreAddResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.StockDeviceResp;
import com.google.gson.Gson;

/**
 * 设备绑定
 */
public class SherlockBindManager {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed object,
     * not a partly initialized one.
     */
    private static volatile SherlockBindManager instance;

    /**
     * Scan length in seconds; startBinding multiplies scanTimeout by 1000, so the default 60
     * becomes a 60000 ms scan.
     */
    private int scanTimeoutSeconds = 60;
    /**
     * Copied from scanTimeoutSeconds once, at construction; changing scanTimeoutSeconds afterwards
     * does not change this value.
     */
    private int scanTimeout = scanTimeoutSeconds;
    /**
     * Replaced by every startBinding and set to null after a successful bind, so later connect
     * events for that device are ignored.
     */
    private BindCallback callback;
    /**
     * Kept together with connectMac so releaseConnectListener can unregister it from the same MAC
     * it was registered on.
     */
    private com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener connectListener;
    private String connectMac;
    private DeviceModel deviceModel;

    /**
     * Throws if an instance already exists, so a second object cannot be built beside the one that
     * getInstance returns.
     */
    private SherlockBindManager() {
        if (instance != null) {
            throw new IllegalStateException("SherlockBindManager Already initialized.");
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static SherlockBindManager getInstance() {
        if (null == instance) {
            synchronized (SherlockBindManager.class) {
                if (null == instance) {
                    instance = new SherlockBindManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始绑定流程
     *
     */
    public void startBinding(DeviceModel model, BindCallback callback) {
        // Drops any connect listener left by an earlier bind before the callback field is
        // overwritten, so an old listener cannot report into the new callback.
        releaseConnectListener();
        this.deviceModel = model;
        this.callback = callback;
        DeviceSearchManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onDeviceFound(String mac, String name, int rssi, ParsedAdv broad) {
                // Ignores advertisements that could not be parsed and those of any other model;
                // scanning continues for them.
                if (null == broad || broad.getModel() != model) {
                    return;
                }
                DebugLog.log(GsonProvider.getGson().toJson(broad));

                // Devices that match the model but are not in binding mode are skipped without
                // stopping the scan.
                if (broad.getBindingStatus() == BindingStatus.Binding) {//配网状态为配网模式，需要去绑定
                    // The scan stops at the first qualifying device, and the rest of the flow runs
                    // against that MAC only.
                    DeviceSearchManager.getInstance().stopScan();
                    DebugLog.log(GsonProvider.getGson().toJson(broad), "停止结束：" + System.currentTimeMillis());
                    // onFinish fires here, once a device is chosen and before the connection
                    // result is known, not at the end of binding.
                    SherlockBindManager.this.callback.onFinish();
                    // Code 0 starts the command sequence; any other code ends the bind with
                    // CONNECT_FAILED.
                    SherlockBleConnection.getInstance().subscribeCode(mac, new CodeCallback() {
                        @Override
                        public void onCode(int code) {
                            if (code == 0) { //连接成功
                                // The bind-info reply carries the device serial number that the
                                // server lookup in verifyStockAndSign needs.
                                SLBindInfoRequest request = new SLBindInfoRequest();
                                SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                                    @Override
                                    public void onResponse(int code, DeviceResponse response) {
                                        if (code == 0 && null != response && response.isSuccess()) {
                                            SLBindInfoResponse infoResponse = (SLBindInfoResponse) response;
                                            // A successful reply with no bind info is reported the
                                            // same way as a failed command.
                                            if (infoResponse.getBindInfo() != null) {
                                                // Passes the scanned MAC together with the serial
                                                // number that the device itself reported.
                                                verifyStockAndSign(mac, infoResponse.getBindInfo().sn);
                                            } else {
                                                notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                            }
                                        } else { //绑定异常
                                            notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                        }
                                    }
                                });
                            } else {
                                notifyError(new BindError(SherlockError.CONNECT_FAILED));
                            }
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                notifyError(new BindError(SherlockError.SCAN_TIMEOUT));
            }

            @Override
            public void onStop() {
                notifyError(new BindError(SherlockError.SCAN_NO_DEVICE_FOUND));
            }
        }, scanTimeout * 1000);
    }

    /**
     * 核销设备
     */
    private void verifyStockAndSign(String mac, String sn) {
        // The server looks up the stock record by this MAC and serial number pair; a non-success
        // body and a thrown error both end with BIND_ON_GET_STOCK_ERROR.
        DeviceApi.queryStockByPair(mac, sn).compose(RxUtils.applyIoToMain()).subscribe(new ResponseObserver<StockDeviceResp>() {
            @Override
            public void onSuccess(SherlockResponse<StockDeviceResp> response) {
                if (response.isSuccess()) {
                    // Builds the device model that is carried through the later steps. The MAC,
                    // challenge code, model and statuses come from the server, but the serial
                    // number comes from the device.
                    Sherlock sherlock = new Sherlock();
                    sherlock.setMacAddress(response.data.mac_address);
                    sherlock.setChallengeCode(response.data.random_code);
                    sherlock.setId2Random(response.data.id2_random);
                    sherlock.setSn(sn);
                    sherlock.setDeviceModel(DeviceModel.fromValue(response.data.model));
                    sherlock.setBoundStatus(DeviceBoundStatus.fromValue(response.data.status));
                    sherlock.setStockStatus(DeviceStockStatus.fromValue(response.data.stock_status));

                    // The challenge code string is turned into bytes with the platform default
                    // charset and sent to the device to be signed.
                    SLBindSignRequest request = new SLBindSignRequest(sherlock.getChallengeCode().getBytes());
                    SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                        @Override
                        public void onResponse(int code, DeviceResponse response) {
                            DebugLog.log("BindSign sendCommand onResponse code:" + code, ", response:" + new Gson().toJson(response));
                            if (code == 0 && null != response && response.isSuccess()) {
                                SLBindSignResponse signResponse = (SLBindSignResponse) response;
                                // The auth code the device returns is stored as auth_key and is
                                // then sent to the server in the pre-add call.
                                if (signResponse.getBindSign() != null) {
                                    String authCode = signResponse.getBindSign().authCode;
                                    sherlock.setAuth_key(authCode);
                                    preAddDevice(sherlock);
                                } else {
                                    notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                }
                            } else { //绑定异常
                                notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                            }
                        }
                    });

                } else {
                    // A server reply that is not successful carries its own message into the
                    // error.
                    notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR, response.msg));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A transport or parsing failure carries the exception message instead.
                notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR, e.getMessage()));
            }
        });
    }

    /**
     * 设备预绑定
     *
     */
    private void preAddDevice(Sherlock sherlock) {
        // SF1 uses the parts endpoints, and every other model uses the device endpoints; both
        // branches then send the same bind-check command.
        if (sherlock.getDeviceModel() == DeviceModel.SF1) {
            DeviceApi.preAddPart("Sherlock", sherlock.getSn(), sherlock.getMacAddress(), sherlock.getAuth_key())
                    .compose(RxUtils.applyIoToMain()).subscribe(new ResponseObserver<PartsAddResp>() {
                @Override
                public void onSuccess(SherlockResponse<PartsAddResp> response) {
                    if (response.isSuccess()) {
                        //预绑定会返回一个key,需要发送到ble设备。用于绑定验证。
                        byte[] bytes = HexUtils.hexToBytes(response.data.secret_data);
                        SLBindCheckRequest request = new SLBindCheckRequest(bytes);
                        SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                            @Override
                            public void onResponse(int code, DeviceResponse response) {
                                DebugLog.log("BindCheck sendCommand onResponse code:" + code + ", response:" + new Gson().toJson(response));
                                if (code == 0 && null != response && response.isSuccess()) {
                                    // Activation runs only after the device accepts the bind
                                    // check.
                                    activateDevice(sherlock);
                                } else {
                                    notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                }
                            }
                        });
                    } else {
                        SherlockError.BIND_ON_PRE_ADD_ERROR.setErrorMessage(response.msg);
                        notifyError(new BindError(SherlockError.BIND_ON_PRE_ADD_ERROR, response.msg));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // Network failures of the pre-add call end with the same error type as a
                    // rejected pre-add.
                    notifyError(new BindError(SherlockError.BIND_ON_PRE_ADD_ERROR, e.getMessage()));
                }
            });
        } else {
            // Same sequence as the SF1 branch, but it reads the secret through the response's
            // getter.
            DeviceApi.preAddDevice("Sherlock", sherlock.getSn(), sherlock.getMacAddress(), sherlock.getAuth_key())
                    .compose(RxUtils.applyIoToMain()).subscribe(new ResponseObserver<DevicePreAddResp>() {
                @Override
                public void onSuccess(SherlockResponse<DevicePreAddResp> response) {
                    if (response.isSuccess()) {
                        //预绑定会返回一个key,需要发送到ble设备。用于绑定验证。
                        byte[] bytes = HexUtils.hexToBytes(response.data.getSecret_data());
                        SLBindCheckRequest request = new SLBindCheckRequest(bytes);
                        SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                            @Override
                            public void onResponse(int code, DeviceResponse response) {
                                DebugLog.log("BindCheck sendCommand onResponse code:" + code + ", response:" + new Gson().toJson(response));
                                if (code == 0 && null != response && response.isSuccess()) {
                                    activateDevice(sherlock);
                                } else {
                                    notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                }
                            }
                        });
                    } else {
                        SherlockError.BIND_ON_PRE_ADD_ERROR.setErrorMessage(response.msg);
                        notifyError(new BindError(SherlockError.BIND_ON_PRE_ADD_ERROR, response.msg));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    notifyError(new BindError(SherlockError.BIND_ON_PRE_ADD_ERROR, e.getMessage()));
                }
            });

        }

    }

    /**
     * 激活设备
     *
     */
    private void activateDevice(Sherlock sherlock) {
        // Uses the same SF1 split as preAddDevice, so a part is pre-added and activated through
        // the parts endpoints.
        if (sherlock.getDeviceModel() == DeviceModel.SF1) {
            DeviceApi.activePart(sherlock.getMacAddress(), sherlock.getSn()).compose(RxUtils.applyIoToMain())
                    .subscribe(new ResponseObserver<PartsActiveResp>() {
                        @Override
                        public void onSuccess(SherlockResponse<PartsActiveResp> response) {
                            if (response.isSuccess()) {
                                // For SF1 the server's accessory id is stored as the lock id.
                                sherlock.setLock_id(response.data.accessory_id);
                                String authKey = response.data.auth_key;
                                // The stored login time is passed through BleScanner.deriveKey to
                                // get the key that AuthCipher.decrypt uses on the server's
                                // auth_key.
                                String timeStr = (String) AppConfig.getInstance().getValue(ConfigKey.LOGIN_TIME);
                                timeStr = BleScanner.deriveKey(timeStr);
                                String dAKey = AuthCipher.decrypt(timeStr, authKey);
                                DebugLog.log("authKey decrypted");

                                HexUtils.hexToBytes(dAKey);
                                // The bind-complete command carries no payload; it is sent only
                                // after server activation succeeds.
                                SLBindCompleteRequest request = new SLBindCompleteRequest();
                                SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                                    @Override
                                    public void onResponse(int code, DeviceResponse response) {
                                        // The code and the response are passed to the log as
                                        // separate arguments here.
                                        DebugLog.log("BindComplete sendCommand onResponse code:" + code, "response:" + new Gson().toJson(response));
                                        if (code == 0 && null != response && response.isSuccess()) {
                                            //监听连接状态
                                            watchDisconnect(sherlock);
                                        } else {
                                            notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                        }
                                    }
                                });
                            } else {
                                notifyError(new BindError(SherlockError.BIND_ON_ACTIVE_ERROR, response.msg));
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Activation failures from the network and from the server body both
                            // end with BIND_ON_ACTIVE_ERROR.
                            notifyError(new BindError(SherlockError.BIND_ON_ACTIVE_ERROR, e.getMessage()));
                        }
                    });
        } else {
            DeviceApi.activeDevice(sherlock.getMacAddress(), sherlock.getSn()).compose(RxUtils.applyIoToMain())
                    .subscribe(new ResponseObserver<DeviceActiveResp>() {
                        @Override
                        public void onSuccess(SherlockResponse<DeviceActiveResp> response) {
                            if (response.isSuccess()) {
                                // Other models take the lock id straight from the activation
                                // response.
                                sherlock.setLock_id(response.data.getLock_id());
                                String authKey = response.data.getAuth_key();
                                String timeStr = (String) AppConfig.getInstance().getValue(ConfigKey.LOGIN_TIME);
                                timeStr = BleScanner.deriveKey(timeStr);
                                String dAKey = AuthCipher.decrypt(timeStr, authKey);
                                DebugLog.log("authKey decrypted");

                                HexUtils.hexToBytes(dAKey);
                                SLBindCompleteRequest request = new SLBindCompleteRequest();
                                // On success the bind is not reported yet; watchDisconnect waits
                                // for a connect status first.
                                SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
                                    @Override
                                    public void onResponse(int code, DeviceResponse response) {
                                        DebugLog.log("BindComplete sendCommand onResponse code:" + code, "response:" + new Gson().toJson(response));
                                        if (code == 0 && null != response && response.isSuccess()) {
                                            //监听连接状态
                                            watchDisconnect(sherlock);
                                        } else {
                                            notifyError(new BindError(SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), code, response));
                                        }
                                    }
                                });
                            } else {
                                notifyError(new BindError(SherlockError.BIND_ON_ACTIVE_ERROR, response.msg));
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            notifyError(new BindError(SherlockError.BIND_ON_ACTIVE_ERROR, e.getMessage()));
                        }
                    });
        }

    }

    /**
     * All failure paths end here. It reports to the current callback and also stops the scan, so
     * it can be called from any stage, including after the scan has already stopped.
     */
    private void notifyError(BindError error) {
        callback.onError(error);
        DeviceSearchManager.getInstance().stopScan();
        DebugLog.log("停止结束：" + System.currentTimeMillis());
    }

    /**
     * Registers a connect-status listener for the bound device and then starts a connection. The
     * listener is registered before connect is called, so the status change caused by that connect
     * reaches it.
     */
    private void watchDisconnect(Sherlock sherlock) {
        releaseConnectListener();
        // Recorded so releaseConnectListener can later unregister from this MAC.
        connectMac = sherlock.getMacAddress();
        connectListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
            /**
             * 设备连接状态发生改变的回调
             */
            @Override
            public void onConnectStatusChanged(String mac, int status) {
                // Ignores events for other MACs, and events that arrive after a success has
                // already cleared the callback.
                if (null != callback && TextUtils.equals(mac, sherlock.getMacAddress())) {
                    // Only status 32 completes the bind; any other status leaves the listener
                    // registered and waiting.
                    if (status == 32) {
                        callback.onSuccess(sherlock);
                        //解绑监听器
                        BluetoothClientHolder.getClient().unregisterConnectStatusListener(mac, connectListener);
                        //释放资源
                        callback = null;
                        // Clearing both fields makes a later releaseConnectListener a no-op and
                        // stops any further success reports.
                        connectListener = null;
                    }
                }

            }
        };
        BluetoothClientHolder.getClient().registerConnectStatusListener(sherlock.getMacAddress(), connectListener);
        // The connection is opened for the MAC that the server returned, not the MAC found by the
        // scan.
        SherlockBleConnection.getInstance().connect(sherlock.getMacAddress());
    }

    /**
     * Does nothing when no listener is held, so it can be called before every bind and before
     * every new registration.
     */
    private void releaseConnectListener() {
        if (connectListener != null) {
            BluetoothClientHolder.getClient().unregisterConnectStatusListener(connectMac, connectListener);
            connectListener = null;
        }
    }
}
