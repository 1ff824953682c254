/*
 * Runs one BLE session for a Device as a small state machine: connect, request a nonce, get login
 * and session keys from a local auth entity or the server, send an auth check, then send the
 * pending command. Outgoing requests go through sendCommand, which turns a Command into bytes with
 * the subclass's buildPacket and writes them through BleGateway on the stored connection. Incoming
 * notifications from listenForResponses are decoded by the subclass's exchange, and successful
 * ones go to handleResponse, which picks the next step from the state field. initSession must run
 * first, because device, command and callback are read by every later step, and gateway must be
 * assigned before scanning, connecting or writing. Failures reach the caller as
 * CommandSendException through callback.onError2, but only while both callback and command are
 * non-null.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl.scan;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.CommandManager;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.DeviceSearchManager;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBleConnection;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthNonceRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLAuthNonceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockblenet.api2.DeviceApi;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockdb.entity.Device;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractDeviceSession implements DeviceLink {

    /**
     * Shared with subclasses, whose packet-building log lines use the same tag.
     */
    protected static final String TAG = "SherlockBleRx-Command";

    /**
     * Lint checks assignments to state against these values. STATE_UNSET is not among them, so a
     * new session starts with the int default 0, which is STATE_IDLE.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({STATE_IDLE, STATE_CONNECTED, STATE_NONCE, STATE_AUTH_CHECK, STATE_COMMAND})
    @interface SessionState {
    }

    /**
     * Not part of SessionState and never assigned to state here.
     */
    public static final int STATE_UNSET = -1; //未连接
    public static final int STATE_IDLE = 0; //空闲状态
    /**
     * Order of the states: connect sets CONNECTED, authenticate sets NONCE, a nonce response moves
     * to AUTH_CHECK, and sending the session's own pending command sets COMMAND.
     */
    public static final int STATE_CONNECTED = 1; //已连接状态
    public static final int STATE_NONCE = 2;    //nonce
    public static final int STATE_AUTH_CHECK = 3;   //绑定验证
    public static final int STATE_COMMAND = 4;  //执行命令

    private static volatile CommandManager sessionManager;

    /**
     * Copied from callback.isBound() in initSession. When true, fetchLoginKey first asks the
     * callback for a stored auth entity and only falls back to the server if none is returned.
     */
    protected boolean localAuth;        //本地授权
    protected Device device;            //所当前操作的设备
    protected Command command;          //当前待执行命令
    protected byte[] loginKey;          //服务器登录密钥
    protected byte[] authKey;           //服务器授权密钥
    /**
     * Read by the subclass's packet wrappers to AES-encrypt business and report payloads. While it
     * is null those packets cannot be built, and sendCommand reports SEND_COMMAND_FAILED.
     */
    protected byte[] sessionKey;        //临时数据加密密钥
    protected int packetIndex;          //数据包序号
    protected boolean connecting;       //连接中标识
    protected boolean connected;        //连接标识
    protected boolean ready;            //设备已经过授权标识
    /**
     * Assigned only in connect, authenticate, sendCommand and handleResponse.
     */
    @SessionState
    private int state;
    protected com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener bluetoothClient;
    protected CompositeDisposable disposables;
    protected SherlockListener callback;    //蓝牙通信结果回调
    protected long timeoutMillis;       //命令超时时间
    protected int retryCount;           //同一命令失败重试次数
    protected BleGateway gateway;       //rxAndroidBle操作入口
    /**
     * Set in onConnected. Writes and notification setup both use it, so they need an established
     * connection first.
     */
    protected RxBleConnection connection;   //当前连接实例
    protected Disposable subscription;      //连接通知订阅
    protected byte[] pendingData = null;

    /**
     * Stores the references as given. localAuth reflects whether the callback is bound at this
     * moment, not later.
     */
    public void initSession(@NonNull Device device, @NonNull Command command,@NonNull SherlockListener callback){
        DebugLog.log(GsonProvider.getGson().toJson(device), command.getCommandType());
        this.callback = callback;
        this.command = command;
        this.device = device;
        this.localAuth = this.callback.isBound();
    }

    @Override
    public Observable<Boolean> observeConnection() {
        return null;
    }

    @Override
    public void watchState(final String macAddress) {
        // Every connection state change for this address goes to handleState.
        gateway.observeConnectionState(macAddress).subscribe(this::handleState);
    }

    private void handleState(RxBleConnection.RxBleConnectionState state) throws Exception {
        // Only CONNECTED does anything, and only while the session has not yet moved past
        // STATE_CONNECTED. The disconnect states leave the session unchanged.
        switch (state) {
            case CONNECTED:
                if (this.state == STATE_CONNECTED) {
                    observeConnection();
                }
                break;
            case DISCONNECTED:
                break;
            case DISCONNECTING:
                break;
        }
    }

    @Override
    public void connect(final String macAddress) {
        // Set before subscribing, so the first successful response is handled in STATE_CONNECTED,
        // which starts authentication.
        state = STATE_CONNECTED;
        // Kept in disposables because RxAndroidBle holds a connection only while it is subscribed,
        // so clearing the disposables also drops the link.
        addDisposable(gateway.connect(macAddress).subscribe(rxBleConnection -> onConnected(rxBleConnection, macAddress)));
    }

    private void onConnected(RxBleConnection connection, String macAddress) throws Exception {
        // Stored for sendCommand and listenForResponses before state watching starts.
        this.connection = connection;
        watchState(macAddress);
    }

    @Override
    public void authenticate() {
        // Set before the request goes out, so the device's nonce reply is matched in the
        // STATE_NONCE branch of handleResponse.
        state = STATE_NONCE;
        sendCommand(new SLAuthNonceRequest());
    }

    private void fetchLoginKey(String nonceString,byte[] nonceData) {
        // The local path returns early after verifyEntity. A bound callback that returns no entity
        // falls through to the server request below.
        if (localAuth) {
            DeviceAuthEntity authDevice = callback.getAuthEntity();
            DebugLog.log(localAuth, "authDevice: " + (authDevice != null));
            if (authDevice != null) {
                authDevice.init(nonceData);
                verifyEntity(authDevice);
                return;
            }
        }
        Observable<SherlockResponse<DeviceAuthResp>> observable;
        // SF1 devices are authorised with MAC and serial number only. All other models also send
        // the nonce as a hex string.
        if (DeviceModel.SF1 == DeviceModel.fromValue(device.getModel())) {
            observable = DeviceApi.authDeviceAlt(device.getMacAddress(), device.getSn())
                    .compose(RxUtils.applyIoToMain());
        } else {
            observable = DeviceApi.authDevice(device.getMacAddress(), device.getSn(), nonceString)
                    .compose(RxUtils.applyIoToMain());
        }
        observable.subscribe(new Observer<SherlockResponse<DeviceAuthResp>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SherlockResponse<DeviceAuthResp> resp) {
                handleAuthResponse(resp);
            }

            // The server reply comes in two shapes. With an empty auth_key, the login key, update
            // time and session key are taken as sent. Otherwise the entity derives them from
            // auth_key, update time and the device nonce through init, and a bound callback also
            // receives it through onAuth.
            private void handleAuthResponse(SherlockResponse<DeviceAuthResp> resp) {
                if (resp.isSuccess()) {
                    DeviceAuthResp deviceAuthResp = resp.data;
                    try {
                        DeviceAuthEntity authDevice = new DeviceAuthEntity();
                        if (TextUtils.isEmpty(deviceAuthResp.getAuth_key())) {
                            authDevice.setLoginKey(deviceAuthResp.getLogin_key());
                            authDevice.setUpdateTime(deviceAuthResp.getUpdate_time());
                            authDevice.setSessionKey(deviceAuthResp.getSession_key());
                        } else {
                            authDevice.init(deviceAuthResp.getAuth_key(), deviceAuthResp.getUpdate_time(), nonceData);
                            if (callback != null && callback.isBound()) {
                                callback.onAuth(authDevice);
                            }
                        }
                        verifyEntity(authDevice);
                    } catch (Exception e) {
                        if (command != null) {
                            notifyError(new CommandSendException(SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY, command.getCommandType()));
                        }
                        e.printStackTrace();
                    }
                } else if (command != null) {
                    notifyError(new CommandSendException(SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY, command.getCommandType(), resp.msg));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (command != null) {
                    notifyError(new CommandSendException(SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY, command.getCommandType()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void verifyEntity(@NonNull DeviceAuthEntity entity) {
        // S-model devices stop here and never receive an auth check, which matches handleResponse
        // not calling authenticate for them.
        if (!device.isSModel()) {
            sendAuthCheck(entity);
        }
    }

    private void sendAuthCheck(@NonNull DeviceAuthEntity entity) {
        // Both keys arrive as hex strings. These locals shadow the loginKey and sessionKey fields,
        // which this method leaves unchanged. The session key is handed to
        // SherlockBleConnection.notifyData before the request is written.
        byte[] loginKey = HexUtils.hexToBytes(entity.getLoginKey());
        byte[] sessionKey = HexUtils.hexToBytes(entity.getSessionKey());
        SLAuthCheckRequest request = new SLAuthCheckRequest(loginKey);
        SherlockBleConnection.getInstance().notifyData(sessionKey);
        sendCommand(request);
    }

    @Override
    public void scanFor(final String macAddress) {
        // The MAC string is used as the value of the name filter.
        gateway.scanByName(macAddress).subscribe(result -> handleScanResult(result, macAddress));
    }

    private void handleScanResult(ScanResult result, String macAddress) throws Exception {
        // Compares the requested address, not the ScanResult's, with the session device's address,
        // ignoring case. When they match, the first result stops the scan.
        if (macAddress.equalsIgnoreCase(device.getMacAddress())) {
            DeviceSearchManager.getInstance().stopScan();
        }
    }

    @Override
    public void sendCommand(final Command command) {
        // Identity comparison. Only the session's own pending command moves to STATE_COMMAND;
        // nonce and auth-check requests keep the state set by their callers.
        if (command == this.command) {
            state = STATE_COMMAND;
        }
        // A failed packet build, such as a missing sessionKey, ends the chain before anything is
        // written, and is reported like a failed write.
        buildPacket(command).flatMap(new Function<byte[], SingleSource<byte[]>>() {
            @Override
            public SingleSource<byte[]> apply(byte[] bytes) throws Exception {
                // Writes the built bytes on the current connection.
                return gateway.writeData(connection, bytes);
            }
        }).subscribe(new SingleObserver<byte[]>() {

            @Override

            public void onSubscribe(Disposable d) {

            }

            // A successful write is not reported. The device's answer arrives through
            // listenForResponses.
            @Override
            public void onSuccess(byte[] value) {
            }

            @Override
            public void onError(Throwable e) {
                // After reset has cleared command, write failures are dropped silently.
                if (command != null) {
                    notifyError(new CommandSendException(SherlockError.SEND_COMMAND_FAILED, command.getCommandType()));
                }
            }
        });
    }

    @Override
    public void listenForResponses() {
        // Flattens the notification setup into raw byte arrays and decodes each through exchange.
        // Only successful responses reach the state machine; a failed setup or decode is reported.
        gateway.subscribeNotifications(connection)
                .flatMap(new Function<Observable<byte[]>, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Observable<byte[]> observable) throws Exception {
                        return observable;
                    }
                })
                .flatMap(new Function<byte[], ObservableSource<DeviceResponse>>() {
                    @Override
                    public ObservableSource<DeviceResponse> apply(byte[] rawResponse) throws Exception {
                        return exchange(rawResponse);
                    }
                })
                .subscribe(new Observer<DeviceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceResponse response) {
                        if (response.isSuccess()) {
                            handleResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError ends the stream, so after a setup or decode error no
                        // further responses are handled until listenForResponses is called again.
                        if (command != null) {
                            notifyError(new CommandSendException(SherlockError.SEND_COMMAND_PARSE_FAILURE, command.getCommandType()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Trace for a non-S device: a response in CONNECTED calls authenticate. In NONCE, only an
     * SLAuthNonceResponse moves on, and other responses are ignored. In AUTH_CHECK, any successful
     * response is taken as a passed check and the pending command is sent. IDLE and COMMAND do
     * nothing.
     */
    private void handleResponse(DeviceResponse response) {
        switch (state) {
            case STATE_CONNECTED:
                if (!device.isSModel()) {
                    authenticate();
                }
                break;
            case STATE_NONCE:
                if (response instanceof SLAuthNonceResponse) {
                    byte[] nonceData = ((SLAuthNonceResponse) response).getNonceData();
                    String nonceString = HexUtils.bytesToHex(nonceData);
                    // Set before the asynchronous key fetch, so the reply to the auth check that
                    // follows is handled in the STATE_AUTH_CHECK branch.
                    state = STATE_AUTH_CHECK;
                    fetchLoginKey(nonceString, nonceData);
                }
                break;
            case STATE_AUTH_CHECK:
                sendCommand(command);
                break;
        }
    }


    public void unsubscribe() {
        // There is no null check, so subscription must have been assigned first.
        subscription.dispose();
    }

    public void clearDisposables(){
        // Requires that addDisposable has already created the composite. releaseDisposables is the
        // variant that tolerates a null composite.
        disposables.clear();
    }

    public void reset(){
        // Device, keys and connection are kept. With callback and command null, the error paths
        // report nothing.
        callback = null;
        command = null;
    }

    protected void addDisposable(Disposable subscription) {
        // The composite is created lazily on the first subscription that is stored.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    protected void releaseDisposables() {
        if (disposables != null) {
            // clear, unlike dispose, leaves the composite usable for later addDisposable calls.
            disposables.clear();
        }
    }

    private boolean isReady() {
        return ready;
    }

    private boolean isConnected() {
        return connected;
    }

    private void onCommandFailed(CommandSendException ex) {

    }

    private void onResponse(int statue, DeviceResponse response) {

    }

    private void notifyError(CommandSendException ex) {
        // With no callback, the error is dropped.
        if (callback != null) {
            callback.onError2(ex);
        }
    }

    private void onAuthResult(@NonNull String macAddress, DeviceAuthEntity entity) {

    }

    public void bindDevice(@NonNull String macAddress, @NonNull String deviceSn, @NonNull SherlockListener callback) {

    }


}
