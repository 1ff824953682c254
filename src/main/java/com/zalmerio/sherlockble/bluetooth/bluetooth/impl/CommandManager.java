/*
 * Runs one command against a BLE device from start to finish: it checks that Bluetooth is on,
 * finds and connects the device, authenticates, sends the command and reports progress codes, the
 * reply or an error to a SherlockListener. A lazily created singleton keeps the current device,
 * command and listener in fields, so every asynchronous callback reads the operation that was
 * started last. S-model devices get their auth key first, from the listener's cache or from the
 * server, and then connect through SherlockBluetoothClientManager. Other devices connect through
 * SherlockBleConnection, fetch a nonce, trade it with the server for login and session keys and
 * pass an auth check before sendCommandData runs. Errors go through handleError, which calls
 * disconnect and then reportError, and reportError scans briefly to tell a reset device from other
 * failures.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.callback.BusinessCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceCallback;
import com.zalmerio.sherlockble.bluetooth.callback.CodeCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceResponseCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthNonceRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.BusinessResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLAuthNonceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BoundStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockdb.entity.Device;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommandManager {
    private static final String logTag = "SherlockBle-Command";

    /**
     * Volatile so that getInstance's double-checked locking publishes a fully constructed instance
     * to other threads.
     */
    private static volatile CommandManager instance;

    /**
     * The device, command and listener of the operation in progress. sendCommand and startAuth
     * overwrite them, and every pending callback reads the current values, not the ones that were
     * set when the callback was registered.
     */
    private Device device;
    private Command command;
    private SherlockListener listener;
    /**
     * Status listener that handleError registers while it waits for the device to drop. It is
     * cleared once that listener has fired and unregistered itself.
     */
    private com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener connectListener;
    private boolean authCached;

    private CommandManager() {
        // Rejects any second construction once the singleton exists.
        if (instance != null) {
            throw new IllegalStateException("SherlockCommandManager Already initialized.");
        }
    }

    public static CommandManager getInstance() {
        // The first check avoids taking the lock on every call. The second check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CommandManager.class) {
                if (instance == null) {
                    instance = new CommandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for one command. It stores the device, command and listener as the current
     * operation, then takes the shortest path the connection state allows: it sends at once when
     * already connected and ready, and otherwise authenticates, connects or scans first. Results
     * arrive later through the listener, never as a return value.
     */
    public void sendCommand(@NonNull Device device, @NonNull Command command,
                            @NonNull SherlockListener listener) {
        DebugLog.debug(GsonProvider.getGson().toJson(device),
                GsonProvider.getGson().toJson(command));
        this.listener = listener;
        this.command = command;
        this.device = device;
        // This is a snapshot taken at call time, and authDevice decides whether to use the cached
        // auth from it. The server path reads listener.isBound() again before calling
        // onAuthUpdated.
        this.authCached = listener.isBound();

        // With Bluetooth off nothing else is tried. The listener gets code 0 and a
        // BLUETOOTH_NOT_OPENED error stamped with the MAC, and is then dropped so that no later
        // callback reports to it.
        if (!BluetoothClientHolder.getClient().isBluetoothOpened() && this.listener != null) {
            CommandSendException exception = new CommandSendException(
                    SherlockError.BLUETOOTH_NOT_OPENED, command.getCommandType());
            exception.setMacAddress(this.device.getMacAddress());
            if (this.listener != null) {
                this.listener.onCode(0);
            }
            this.listener.onError2(exception);
            this.listener = null;
            return;
        }

        // S-model path: a connected and ready client sends straight away. Otherwise authDevice
        // runs first with no nonce and null nonce data; it obtains the auth key, and its
        // startLogin then does the connecting.
        if (device.isSModel()) {
            DebugLog.debug(SherlockBluetoothClientManager.getInstance().isConnected(),
                    SherlockBluetoothClientManager.getInstance().isReady());
            if (SherlockBluetoothClientManager.getInstance().isConnected()
                    && SherlockBluetoothClientManager.getInstance().isReady()) {
                sendCommandData();
            } else {
                authDevice("", null);
            }
        } else {
            // GetDeviceStatus always goes to the scan below, even when connected, so that the
            // battery level in the advertisement can reach onBattery. For example, a connected and
            // ready device is still scanned when this is the command type.
            boolean isSkip = command.getCommandType() == CommandType.GetDeviceStatus;
            if (!isSkip) {
                DebugLog.debug(SherlockBleConnection.getInstance().isConnected() && SherlockBleConnection.getInstance().isReady());
                if (SherlockBleConnection.getInstance().isConnected()
                        && SherlockBleConnection.getInstance().isReady()) {
                    sendCommandData();
                    return;
                }
                // With no logged-in connection, a non-null BluetoothUtils.b result for this MAC lets the code
                // connect directly without scanning.
                String cacheMac = this.device.getMacAddress();
                if (BluetoothUtils.getRemoteDevice(cacheMac) != null) {
                    connectDevice(false, cacheMac);
                    return;
                }
            }
            // 广播扫描
            // 16: the device is still connected
            if (SherlockBleConnection.getInstance().isConnected() || BluetoothClientHolder.getClient()
                    .getConnectStatus(this.device.getMacAddress()) == 16) {
                SherlockBleConnection.getInstance().connect(this.device.getMacAddress());
            }
            if (this.listener != null) {
                this.listener.onCode(16);
            }
            // Only a non-null advertisement from the MAC being served, compared ignoring case,
            // stops the scan. A device that no longer advertises Bound is reported as possibly
            // reset instead of being connected.
            DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                @Override
                public void onDeviceFound(String mac, String devName, int rssi, final ParsedAdv adv) {
                    if (adv == null) {
                        return;
                    }
                    if (mac.equalsIgnoreCase(CommandManager.this.device.getMacAddress())) {
                        DeviceSearchManager.getInstance().stopScan();
                        DebugLog.debug(GsonProvider.getGson().toJson(adv),
                                "停止结束：" + System.currentTimeMillis());
                        if (adv.getBoundStatus() != BoundStatus.Bound) {
                            handleError(new CommandSendException(
                                    SherlockError.DEVICE_MAY_BE_RESET_ERROR,
                                    CommandManager.this.command.getCommandType()));
                            return;
                        }
                        // Battery is reported from the advertisement before connecting, so a
                        // GetDeviceStatus caller gets onBattery even if the connection fails
                        // later.
                        if (CommandManager.this.command.getCommandType() == CommandType.GetDeviceStatus &&
                                CommandManager.this.listener != null) {
                            CommandManager.this.listener.onBattery(adv.getBatteryStatus());
                        }
                        // 连接指定设备
                        connectDevice(false, mac);
                    }
                }

                @Override
                public void onStart() {
                    if (CommandManager.this.listener != null) {
                        reportError(new CommandSendException(SherlockError.SCAN_NOT_MATCHED,
                                CommandManager.this.command.getCommandType()));
                    }
                }

                @Override
                public void onStop() {
                    // This goes through handleError, so SCAN_NO_DEVICE_FOUND is dropped if a newer
                    // operation with a different command type has replaced command.
                    if (CommandManager.this.listener != null) {
                        handleError(new CommandSendException(
                                SherlockError.SCAN_NO_DEVICE_FOUND, CommandManager.this.command.getCommandType()));
                    }
                }
            });
        }
    }

    /**
     * Connects to mac after reporting code 17. With isSModel set it uses
     * SherlockBluetoothClientManager, and the shown callers set the auth key before taking this
     * path. Otherwise it uses SherlockBleConnection, where connection code 0 starts the nonce and
     * login chain.
     */
    private void connectDevice(boolean isSModel, String mac) {
        if (listener != null) {
            listener.onCode(17);
        }
        if (isSModel) {
            SherlockBluetoothClientManager.getInstance().connectDevice(mac, new DeviceCallback() {
                // Each failure callback maps to its own SherlockError, and all of them pass
                // through handleError's command-type filter.
                @Override
                public void onStart() {
                    handleError(new CommandSendException(
                            SherlockError.CONNECT_FAILED, command.getCommandType()));
                }

                @Override
                public void onResult(boolean result) {
                    if (!result) {
                        handleError(new CommandSendException(
                                SherlockError.CONNECT_REQUEST_STATUS_DISCONNECTED,
                                command.commandType));
                    }
                }

                @Override
                public void onFinish() {
                    handleError(new CommandSendException(
                            SherlockError.CONNECT_ON_DECODE_ERROR, command.getCommandType()));
                }

                @Override
                public void onError() {
                    handleError(new CommandSendException(
                            SherlockError.CONNECT_ON_AUTH_TIMEOUT, command.commandType));
                }

                @Override
                public void onStatus(DeviceStatus status) {
                    // A None command comes from startAuth. Once status arrives the connection and
                    // auth are done and nothing is sent, so the chain ends here.
                    if (command.getCommandType() == CommandType.None) {
                        return;
                    }
                    // Status goes to the listener only when the current device field is an S
                    // model.
                    if (device.isSModel() && listener != null) {
                        listener.onStatus(new GetDeviceStatusResponse(status));
                    }
                    // sendCommandData runs 300 ms later on a new Handler, which binds to the
                    // looper of the thread this callback runs on. That thread must have a looper,
                    // or the Handler constructor throws.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendCommandData();
                        }
                    }, 300);
                }

                @Override
                public void onKeyUpdate(SKeyUpdateRequest request) {
                    if (listener != null) {
                        listener.onKeyUpdate(request);
                    }
                }
            });
        } else {
            SherlockBleConnection.getInstance().subscribeCode(mac, new CodeCallback() {
                @Override
                public void onCode(int code) {
                    DebugLog.debug("连接状态：" + code,
                            GsonProvider.getGson().toJson(command));
                    // Code 0 moves on to the nonce request, 10 is reported as CONNECT_ON_CANCELED,
                    // and every other value is reported as CONNECT_FAILED.
                    if (code == 0) {
                        // 请求认证码
                        requestAuthNonce();
                    } else if (code == 10) {
                        handleError(new CommandSendException(
                                SherlockError.CONNECT_ON_CANCELED, command.getCommandType()));
                    } else {
                        handleError(new CommandSendException(
                                SherlockError.CONNECT_FAILED, command.getCommandType()));
                    }
                }
            });
        }
    }

    /**
     * First step of the non-S login. It reports code 32, asks the device for a nonce, and passes
     * it to authDevice both as a hex string for the server and as raw bytes for
     * DeviceAuthEntity.init.
     */
    private void requestAuthNonce() {
        if (listener != null) {
            listener.onCode(32);
        }
        SLAuthNonceRequest request = new SLAuthNonceRequest();
        SherlockBleConnection.getInstance().sendCommand(request, new DeviceResponseCallback() {
            @Override
            public void onResponse(int code, DeviceResponse response) {
                DebugLog.debug(code, GsonProvider.getGson().toJson(response));

                if (code == 0 && response != null &&
                        response.isSuccess()) {
                    // The cast assumes that a successful reply to SLAuthNonceRequest is an
                    // SLAuthNonceResponse. Any other type would throw ClassCastException inside
                    // this callback.
                    byte[] nonceData = ((SLAuthNonceResponse) response).getNonceData();
                    String nonce = HexUtils.bytesToHex(nonceData);
                    authDevice(nonce, nonceData);
                } else {
                    handleError(new CommandSendException(SherlockError.AUTH_NONCE_FAILED,
                            command.commandType));
                }
            }
        });
    }

    /**
     * Builds the DeviceAuthEntity that startLogin uses, taken from the listener's cache when
     * authCached is set and an entity is stored, otherwise from the server. It reports code 33
     * first. nonceData is null on the S-model path from sendCommand.
     */
    private void authDevice(String nonce, final byte[] nonceData) {
        if (listener != null) {
            listener.onCode(33);
        }
        // Cached path: the stored entity is re-initialised with this connection's nonceData and
        // used without a server call. If the cache returns null, execution falls through to the
        // server request.
        if (authCached) {
            DeviceAuthEntity authEntity = listener.getAuthEntity();
            DebugLog.debug(authCached, "authDevice: " + (authEntity != null));
            if (authEntity != null) {
                authEntity.init(nonceData);
                startLogin(authEntity);
                return;
            }
        }
        // SF1 devices use authDeviceAlt, which takes only the MAC and serial number, so no nonce
        // is sent for them. Every other model sends the hex nonce to authDevice.
        Observable<SherlockResponse<DeviceAuthResp>> authObservable =
                DeviceModel.SF1 == DeviceModel.fromValue(device.getModel()) ?
                com.zalmerio.sherlockblenet.api2.DeviceApi.authDeviceAlt(device.getMacAddress(), device.getSn()).compose(RxUtils.applyIoToMain()) :
                com.zalmerio.sherlockblenet.api2.DeviceApi.authDevice(device.getMacAddress(), device.getSn(),
                        nonce).compose(RxUtils.applyIoToMain());

        authObservable.subscribe(new Observer<SherlockResponse<DeviceAuthResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SherlockResponse<DeviceAuthResp> response) {
                        if (response.isSuccess()) {
                            try {
                                DeviceAuthResp authResp = response.data;
                                DeviceAuthEntity entity = new DeviceAuthEntity();
                                // The server reply comes in two forms. Without an auth key, the
                                // login, session and update-time values are copied as given. With
                                // an auth key, the entity derives its state through init with the
                                // nonce bytes; only this form is offered to the listener's cache,
                                // and only while isBound() is still true.
                                if (TextUtils.isEmpty(authResp.getAuth_key())) {
                                    entity.setLoginKey(authResp.getLogin_key());
                                    entity.setUpdateTime(authResp.getUpdate_time());
                                    entity.setSessionKey(authResp.getSession_key());
                                } else {
                                    entity.init(authResp.getAuth_key(), authResp.getUpdate_time(),
                                            nonceData);
                                    if (listener != null && listener.isBound()) {
                                        listener.onAuth(entity);
                                    }
                                }
                                // startLogin sits inside the try, so any exception it throws
                                // synchronously is also reported as ERROR_ON_GET_SERVER_LOGIN_KEY.
                                startLogin(entity);
                            } catch (Exception exception) {
                                handleError(new CommandSendException(
                                        SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY,
                                        command.getCommandType()));
                                exception.printStackTrace();
                            }
                        } else if (command != null) {
                            handleError(new CommandSendException(
                                    SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY,
                                    command.getCommandType(), response.msg));
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        if (command != null) {
                            handleError(new CommandSendException(
                                    SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY,
                                    command.getCommandType()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Continues after auth. S-model devices get the auth key set on the client and are connected,
     * either directly or after a scan. Other devices are already connected and move on to
     * sendAuthCheck.
     */
    private void startLogin(DeviceAuthEntity entity) {
        if (device.isSModel()) {
            SherlockBluetoothClientManager.getInstance().setAuthKey(entity.getAuthKey());
            final String cacheMac = device.getMacAddress();
            // As in sendCommand, a non-null BluetoothUtils.b result for the MAC skips the scan.
            if (BluetoothUtils.getRemoteDevice(cacheMac) != null) {
                connectDevice(true, cacheMac);
                return;
            }
            // Unlike the scan in sendCommand, a null advertisement from the matching MAC still
            // leads to a connection here. Only a non-null advertisement that is not Bound is
            // rejected.
            DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                @Override
                public void onDeviceFound(String mac, String devName, int rssi, final ParsedAdv adv) {
                    if (mac.equalsIgnoreCase(device.getMacAddress())) {
                        DeviceSearchManager.getInstance().stopScan();
                        if (adv != null && adv.getBoundStatus() != BoundStatus.Bound) {
                            handleError(new CommandSendException(
                                    SherlockError.DEVICE_MAY_BE_RESET_ERROR, command.getCommandType()));
                            return;
                        }
                        // 连接指定设备
                        connectDevice(true, mac);
                    }
                }

                // Both scan callbacks route through handleError, so they reach the listener only
                // while the command type still matches.
                @Override
                public void onStart() {
                    handleError(new CommandSendException(
                            SherlockError.SCAN_TIMEOUT, command.getCommandType()));
                }

                @Override
                public void onStop() {
                    handleError(new CommandSendException(
                            SherlockError.SCAN_NO_DEVICE_FOUND, command.getCommandType()));
                }
            });
        } else {
            sendAuthCheck(entity);
        }
    }

    /**
     * Final non-S login step, after code 48. The hex keys are turned into bytes, and the session
     * key goes to notifyData before the check request carrying the login key is sent. Success
     * leads to sendCommandData; any other code or reply leads to LOGIN_FAILED, which is reported
     * only while command is set.
     */
    private void sendAuthCheck(DeviceAuthEntity entity) {
        if (listener != null) {
            listener.onCode(48);
        }
        byte[] loginKey = HexUtils.hexToBytes(entity.getLoginKey());
        byte[] sessionKey = HexUtils.hexToBytes(entity.getSessionKey());
        SLAuthCheckRequest checkRequest = new SLAuthCheckRequest(loginKey);

        SherlockBleConnection.getInstance().notifyData(sessionKey);
        SherlockBleConnection.getInstance().sendCommand(checkRequest, new DeviceResponseCallback() {
            @Override
            public void onResponse(int code, DeviceResponse response) {
                DebugLog.debug(code, GsonProvider.getGson().toJson(response));
                if (code == 0 && response != null &&
                        response.isSuccess()) {
                    sendCommandData();
                } else {
                    if (command != null) {
                        handleError(new CommandSendException(SherlockError.LOGIN_FAILED,
                                command.getCommandType()));
                    }
                }
            }
        });
    }

    /**
     * Sends the stored command over the transport that matches the device and reports code 64.
     * Successful replies go to notifyResponse, and every failure goes to handleError.
     */
    private void sendCommandData() {
        if (listener != null) {
            listener.onCode(64);
        }

        if (device.isSModel()) {
            boolean result = SherlockBluetoothClientManager.getInstance().sendCommand(command,
                    new BusinessCallback() {
                        @Override
                        public void onStart() {
                            handleError(new CommandSendException(
                                    SherlockError.SEND_COMMAND_TIMEOUT, command.getCommandType()));
                        }

                        @Override
                        public void onFinish() {
                            handleError(new CommandSendException(
                                    SherlockError.SEND_COMMAND_PARSE_FAILURE,
                                    command.getCommandType()));
                        }

                        @Override
                        public void onResponse(final BusinessResponse response) {
                            DebugLog.debug(GsonProvider.getGson().toJson(response));
                            if (response.getCommandType() == CommandType.AddSKey
                                    && response.getErrorId() == 4) {
                                // AddSKey with error id 4 is not reported to the listener
                                return;
                            }
                            if (response != null && response.isSuccess()) {
                                notifyResponse(response);
                            } else {
                                handleError(new CommandSendException(SherlockError.SEND_COMMAND_FAILED,
                                        command.getCommandType()));
                            }
                        }
                    });
            // A false return is reported at once as SEND_COMMAND_FAILED. Otherwise the outcome
            // arrives later through the callback above.
            if (!result) {
                handleError(new CommandSendException(
                        SherlockError.SEND_COMMAND_FAILED, command.getCommandType()));
            }
        } else {
            DebugLog.debug(device.isSModel(), GsonProvider.getGson().toJson(device));
            SherlockBleConnection.getInstance().sendCommand(command, new DeviceResponseCallback() {
                @Override
                public void onResponse(int code, DeviceResponse response) {
                    DebugLog.debug("sendCommand onResponse code:" + code,
                            "response:" + GsonProvider.getGson().toJson(response));

                    if (code == 0 && response != null &&
                            response.isSuccess()) {
                        notifyResponse(response);
                    } else {
                        handleError(new CommandSendException(SherlockError.SEND_COMMAND_FAILED,
                                command.getCommandType()));
                    }
                }
            });
        }
    }

    /**
     * Delivers a successful reply: it reports code 82, stamps the current device's MAC on the
     * response and passes it on. The listener stays in place, because it is cleared only by reset,
     * the Bluetooth-off exit and two branches of reportError.
     */
    private void notifyResponse(DeviceResponse response) {
        if (listener == null) {
            return;
        }
        if (listener != null) {
            listener.onCode(82);
        }
        response.setMacAddress(device.getMacAddress());
        listener.onResponse(response);
    }

    /**
     * Reports code 81 and stamps the MAC, then leaves onError2 to the scan callbacks. A matching
     * device found ends with onError2, code 0 and a cleared listener, and so does onStart. onStop
     * delivers the original error but keeps the listener.
     */
    private void reportError(final CommandSendException exception) {
        if (listener != null) {
            listener.onCode(81);
        }
        exception.setMacAddress(device.getMacAddress());

        // Scan for a short time to tell whether the device was reset before reporting the error
        DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                    @Override
                    public void onDeviceFound(String mac, String devName, int rssi, final ParsedAdv adv) {
                        if (device != null && adv != null && TextUtils.equals(device.getMacAddress(), mac)) {
                            DeviceSearchManager.getInstance().stopScan();
                            DebugLog.debug(GsonProvider.getGson().toJson(adv),
                                    "停止结束：" + System.currentTimeMillis());
                            if (listener == null) {
                                return;
                            }
                            // Example: the device advertises a status other than Bound, so the
                            // caller gets a new DEVICE_MAY_BE_RESET_ERROR carrying the same MAC
                            // instead of the error passed in.
                            if (adv.getBoundStatus() != BoundStatus.Bound) {
                                CommandSendException exception = new CommandSendException(
                                        SherlockError.DEVICE_MAY_BE_RESET_ERROR, command.getCommandType());
                                exception.setMacAddress(device.getMacAddress());
                                listener.onError2(exception);
                            } else {
                                listener.onError2(exception);
                            }
                            if (listener != null) {
                                listener.onCode(0);
                            }
                            // Clearing the listener turns later callbacks for this operation into
                            // no-ops, since handleError, notifyResponse and these scan callbacks
                            // all check it first.
                            listener = null;
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener == null) {
                            return;
                        }
                        listener.onError2(exception);
                        if (listener != null) {
                            listener.onCode(0);
                        }
                        listener = null;
                    }

                    @Override
                    public void onStop() {
                        if (listener != null) {
                            listener.onError2(exception);
                        }
                    }
                }, 3000);
    }

    /**
     * Filters and delivers errors. Nothing happens unless listener, command and device are set and
     * the exception's command type equals the current command's. For example, a late error raised
     * for an earlier command of a different type is dropped, while one of the same type is still
     * reported to the current listener.
     */
    private void handleError(final CommandSendException exception) {
        DebugLog.error(GsonProvider.getGson().toJson(exception),
                GsonProvider.getGson().toJson(command), listener == null);
        if (listener == null || command == null || command.getCommandType() != exception.getCommandType() || device == null) {
            return;
        }
        if (listener != null) {
            listener.onCode(80);
        }

        // With neither transport connected there is no disconnect to wait for, so the error is
        // reported right after disconnect.
        if (!SherlockBleConnection.getInstance().isConnected()
                && !SherlockBluetoothClientManager.getInstance().isConnected()) {
            disconnect();
            reportError(exception);
            return;
        }
        // Report the error once the device has disconnected (status 32)
        connectListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String mac, int status) {
                if (listener != null && status == 32 &&
                        TextUtils.equals(device.getMacAddress(), mac) && listener != null) {
                    DebugLog.debug(mac, status);
                    reportError(exception);
                    BluetoothClientHolder.getClient().unregisterConnectStatusListener(mac, this);
                    connectListener = null;
                }
            }
        };
        BluetoothClientHolder.getClient().registerConnectStatusListener(device.getMacAddress(), connectListener);
        disconnect();
    }

    /**
     * Releases the current device through its transport. S models are removed from
     * SherlockBluetoothClientManager, and other devices are passed by MAC to
     * SherlockBleConnection.connect. It does nothing before any device has been set.
     */
    public void disconnect() {
        if (device != null) {
            if (device.isSModel()) {
                SherlockBluetoothClientManager.getInstance().removeDevice(device.getMacAddress());
            } else {
                SherlockBleConnection.getInstance().connect(device.getMacAddress());
            }
        }
    }

    /**
     * Detaches the caller. With listener and command null, handleError and notifyResponse return
     * without reporting. The device field is kept, and startAuth reuses it.
     */
    public void reset() {
        listener = null;
        command = null;
    }

    /**
     * Authenticates and connects an S-model device by MAC and serial number without sending any
     * command. It uses the listener's cached entity when isBound() is true and otherwise asks the
     * server. Either way connectWithAuth connects, and connectDevice stops at onStatus because the
     * command type is None.
     */
    public void startAuth(@NonNull final String mac, @NonNull final String sn,
                          @NonNull final SherlockListener listener) {
        this.listener = listener;
        // As the first request, it sets the device that handleError needs to report errors.
        if (device == null) {
            // A device already held, for example from an earlier sendCommand, is kept unchanged,
            // so errors then carry that device's MAC rather than mac.
            device = new Device();
            device.setMacAddress(mac);
            device.setSn(sn);
            device.setModel(DeviceModel.fromSn(sn).getValue());
        }

        // The None command lets errors built from command.getCommandType() pass handleError's type
        // check, and it tells connectDevice to send nothing.
        command = new Command(CommandType.None);
        DebugLog.info(GsonProvider.getGson().toJson(command));
        // The cached entity is read and used only when the listener has caching enabled.
        DeviceAuthEntity authEntity = listener.isBound() ? this.listener.getAuthEntity() : null;
        if (listener.isBound() && authEntity != null) {
            connectWithAuth(mac, authEntity);
        } else {
            // Unlike authDevice, this path always calls DeviceApi.authDevice, SF1 models included.
            // The entity is initialised with null nonce data and is never passed to
            // listener.onAuth.
            com.zalmerio.sherlockblenet.api2.DeviceApi.authDevice(mac, sn, "")
                    .compose(RxUtils.applyIoToMain())
                    .subscribe(new Observer<SherlockResponse<DeviceAuthResp>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SherlockResponse<DeviceAuthResp> response) {
                            if (response.isSuccess()) {
                                DeviceAuthEntity authEntity = new DeviceAuthEntity();
                                DeviceAuthResp authResp = response.data;
                                authEntity.init(authResp.getAuth_key(), authResp.getUpdate_time(), null);
                                connectWithAuth(mac, authEntity);
                            } else if (command != null) {
                                handleError(new CommandSendException(
                                        SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY,
                                        command.getCommandType(), response.msg));
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            if (command != null) {
                                handleError(new CommandSendException(
                                        SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY,
                                        command.getCommandType()));
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Connect step for startAuth. It sets the auth key on the client, then connects directly when
     * BluetoothUtils.getRemoteDevice returns a device for mac, and otherwise scans for it.
     */
    private void connectWithAuth(@NonNull final String mac, DeviceAuthEntity authEntity) {
        SherlockBluetoothClientManager.getInstance().setAuthKey(authEntity.getAuthKey());
        if (BluetoothUtils.getRemoteDevice(mac) != null) {
            connectDevice(true, mac);
            return;
        }
        DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                    @Override
                    public void onDeviceFound(String mac2, String devName, int rssi, final ParsedAdv adv) {
                        if (mac2.equalsIgnoreCase(mac)) {
                            DeviceSearchManager.getInstance().stopScan();
                            DebugLog.debug(GsonProvider.getGson().toJson(adv),
                                    "停止结束：" + System.currentTimeMillis());
                            // As in startLogin, a null advertisement still leads to a connection.
                            // Only a non-null advertisement that is not Bound becomes
                            // DEVICE_MAY_BE_RESET_ERROR.
                            if (adv != null && adv.getBoundStatus() != BoundStatus.Bound) {
                                handleError(new CommandSendException(
                                        SherlockError.DEVICE_MAY_BE_RESET_ERROR, command.getCommandType()));
                                return;
                            }
                            // 连接指定设备
                            connectDevice(true, mac2);
                        }
                    }

                    @Override
                    public void onStart() {
                        handleError(new CommandSendException(
                                SherlockError.SCAN_TIMEOUT, command.getCommandType()));
                    }

                    @Override
                    public void onStop() {
                        handleError(new CommandSendException(
                                SherlockError.SCAN_NO_DEVICE_FOUND, command.getCommandType()));
                    }
                });
    }

}
