/*
 * Binds a lock to the user's account in stages chained through callbacks. bindDevice parses the QR
 * text and asks the server for stock data, then onStockResolved checks the server and Bluetooth
 * state and scans for the lock's address. A matching unbound advertisement leads to connecting and
 * sending a Setup request, and a successful Setup response leads to addDeviceToServer. A
 * successful add leads to connectAndSubscribe, which waits for the connection status that reports
 * success. Every failure along the way goes through notifyError to the BindCallback saved by the
 * latest bindDevice call, which all stages share.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.callback.SetupCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.AuthCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.RandomUtils;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SetupRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.SetupResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BoundStatus;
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
import com.zalmerio.sherlockblenet.entity.resp.DeviceAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.StockDeviceResp;

/**
 * 通过服务器库存查询、蓝牙扫描与 Setup 命令完成设备绑定
 */
public class SherlockBindManager2 {

    /**
     * Created lazily by getInstance with double-checked locking; the constructor refuses a second
     * instance.
     */
    private static volatile SherlockBindManager2 INSTANCE = null;

    /**
     * Callback from the latest bindDevice; set to null once the success status has been reported.
     */
    private BindCallback bleManager;
    /**
     * The status listener currently registered by connectAndSubscribe, or null; connectMac keeps
     * the address it was registered under so releaseConnectListener can unregister it.
     */
    private com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener connectListener;
    private String connectMac;

    /**
     * 单例模式
     */
    private SherlockBindManager2() {
        if (INSTANCE != null) {
            throw new IllegalStateException("SherlockSBindManager Already initialized.");
        }
    }
    public static SherlockBindManager2 getInstance() {
        if (INSTANCE == null) {
            synchronized (SherlockBindManager2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SherlockBindManager2();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 绑定，二维码内容为以空格分隔的 md5UUID、sn、setupKey
     */
    public void bindDevice(DeviceModel type,
        String md5UuidWithSnWithSetupKey, final BindCallback manager) {
        this.bleManager = manager;
        // The callback's onFinish is invoked first, before the QR text is even parsed.
        bleManager.onFinish();

        // The QR content is split on single spaces into md5 UUID, serial number and setup key.
        // With fewer than three parts, the lines below throw and the catch reports a QR code error.
        final String[] digits = md5UuidWithSnWithSetupKey.split(" ");
        try {
            // DeviceModel.fromSn takes the serial number, the second QR part; any exception it
            // throws ends in the QR code error below.
            final DeviceModel model = DeviceModel.fromSn(digits[1]);
            final String setupKey = digits[2];
            // The branch follows the type argument, not the model read from the serial number. S1
            // and S2 run the same stock query by md5 UUID, and S2 also adds debug logging. A null
            // type throws on the switch and is reported as a QR code error.
            switch (type) {
                case S1:
                    DeviceApi.queryStock(digits[0])
                        .compose(RxUtils.applyIoToMain())
                        .subscribe(new ResponseObserver<StockDeviceResp>() {

                            @Override
                            public void onSuccess(SherlockResponse<StockDeviceResp> baseResult) {
                                if (baseResult.isSuccess()) {
                                    // The server's stock data is combined with the QR parts before
                                    // scanning.
                                    onStockResolved(baseResult.data, model, digits[0], digits[1], setupKey);
                                } else {
                                    notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR, baseResult.msg));
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failure of the stock request itself maps to the same error as
                                // a server refusal, but without a server message.
                                notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR));
                            }
                        });
                    break;
                case S2:
                    DeviceApi.queryStock(digits[0])
                        .compose(RxUtils.applyIoToMain())
                        .subscribe(new ResponseObserver<StockDeviceResp>() {

                            @Override
                            public void onSuccess(SherlockResponse<StockDeviceResp> baseResult) {
                                DebugLog.debug(new Object[]{GsonProvider.getGson().toJson(baseResult)});
                                if (baseResult.isSuccess()) {
                                    onStockResolved(baseResult.data, model, digits[0], digits[1], setupKey);
                                } else {
                                    notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR, baseResult.msg));
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                DebugLog.error(e);
                                notifyError(new BindError(SherlockError.BIND_ON_GET_STOCK_ERROR));
                            }
                        });
                    break;
                case None:
                default:
                    notifyError(new BindError(SherlockError.BIND_ON_QR_CODE_ERROR));
                    break;
            }
        } catch (Exception e) {
            notifyError(new BindError(SherlockError.BIND_ON_QR_CODE_ERROR));
        }

    }

    /**
     * Builds the lock record from the server's MAC address, challenge code, id2 random, bound
     * status and stock status plus the QR parts. It then refuses a lock the server already lists
     * as bound, or a phone with Bluetooth off, before scanning.
     */
    private void onStockResolved(StockDeviceResp data,
        DeviceModel deviceModel, final String md5Uuid, final String sn, final String setupKey) {
        Sherlock sherlock = new Sherlock();
        sherlock.setMacAddress(data.mac_address);
        sherlock.setChallengeCode(data.random_code);
        sherlock.setId2Random(data.id2_random);
        sherlock.setMd5UUID(md5Uuid);
        sherlock.setSn(sn);
        sherlock.setSetupKey(setupKey);
        sherlock.setDeviceModel(deviceModel);

        sherlock.setBoundStatus(DeviceBoundStatus.fromValue(data.status));// 绑定状态
        sherlock.setStockStatus(DeviceStockStatus.fromValue(data.stock_status));// 库存状态

        if (sherlock.getBoundStatus() == DeviceBoundStatus.Bound) {
            notifyError(new BindError(SherlockError.BIND_ON_SERVER_BOUND_ERROR));
        } else  {
            if (!BluetoothClientHolder.getClient().isBluetoothOpened()) {
                notifyError(new BindError(SherlockError.BLUETOOTH_NOT_OPENED));
            } else {

                // 启动扫描
                DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                    @Override
                    public void onDeviceFound(String address, String deviceName, int rssi, ParsedAdv adv) {
                        // Results without a parsed advertisement, and any address other than the
                        // server's MAC, are ignored, so other devices never stop the scan.
                        if (adv == null)  return;
                        if (TextUtils.equals(sherlock.getMacAddress(), address)) {
                            // 广播名与序列号后三位不符
                            if (!TextUtils.isEmpty(deviceName)
                                && deviceName.startsWith("SherLock_")
                                && !TextUtils.isEmpty(sherlock.getSn())) {
                                String sn = sherlock.getSn();
                                // The name must be "SherLock_" plus the last three serial
                                // characters, ignoring case: serial ABC123456 expects
                                // SherLock_456. The check is skipped for serials of three
                                // characters or fewer and for names without that prefix. On a
                                // mismatch the error is reported and the scan is left running, so
                                // later advertisements from the same lock can report it again.
                                if (!TextUtils.isEmpty(sn)
                                    && sn.length() > 3
                                    && !deviceName.equalsIgnoreCase("SherLock_" + sn.substring(sn.length() - 3, sn.length()))
                                ) {
                                    notifyError(new BindError(SherlockError.BIND_ON_DEVICE_SETUP_CODE_MISSING_ERROR));
                                    return;
                                }
                            }
                            // If the advertised status is neither Bound nor Unbound, nothing
                            // happens and the scan keeps running.
                            if (adv.getBoundStatus() == BoundStatus.Bound) {
                                notifyError(new BindError(SherlockError.BIND_ON_DEVICE_BOUND_ERROR));
                                stopBinding();
                            } else if (adv.getBoundStatus() == BoundStatus.Unbound){
                                // Stopping the scan first also makes DeviceSearchManager drop any
                                // later results from it.
                                stopBinding();
                                SherlockBluetoothClientManager.getInstance().connectDevice(address, new DeviceCallback() {
                                    @Override
                                    public void onStart() {
                                        // In this flow the connection callback's onStart is
                                        // reported as a failed connection and its onFinish as a
                                        // decode error.
                                        notifyError(new BindError(SherlockError.CONNECT_FAILED));
                                    }

                                    @Override
                                    public void onResult(boolean authSuccess) {
                                        // A failed authentication returns without reporting
                                        // anything.
                                        if (!authSuccess) {
                                            return;
                                        }

                                        // The setup key and md5 UUID come from the QR text as hex
                                        // strings; the channel key is 16 random characters taken
                                        // as bytes in the platform default charset.
                                        byte[] setupKey = HexUtils.hexToBytes(sherlock.getSetupKey());
                                        byte[] channelKey = RandomUtils.randomString(16).getBytes();
                                        byte[] md5uuid = HexUtils.hexToBytes(sherlock.getMd5UUID());

                                        String channelKey2 = HexUtils.bytesToHex(channelKey);
                                        // The auth key is the user token from AppConfig encrypted
                                        // with the hex form of the channel key, kept on the record
                                        // for the server add request; the raw channel key goes to
                                        // the lock in the Setup request.
                                        String authKey = AuthCipher.encrypt((String)AppConfig.getInstance().getValue(
                                            ConfigKey.TOKEN), channelKey2);
                                        sherlock.setAuth_key(authKey);

                                        SetupRequest request = new SetupRequest(setupKey, channelKey, md5uuid);
                                        SetupCallback callback = new SetupCallback() {

                                            @Override
                                            public void onStart() {
                                                // In this callback onStart means the Setup command
                                                // timed out, and onFinish means its reply could not
                                                // be decoded.
                                                notifyError(new BindError(
                                                    SherlockError.SEND_COMMAND_TIMEOUT, request.getCommandType(), 0, null));
                                            }

                                            @Override
                                            public void onFinish() {
                                                notifyError(new BindError(
                                                    SherlockError.CONNECT_ON_DECODE_ERROR, request.getCommandType(), 0, null));
                                            }

                                            @Override
                                            public void onResponse(SetupResponse response) {
                                                DebugLog.debug(new Object[]{GsonProvider.getGson().toJson(response)});
                                                byte errorId = response.getErrorId();
                                                byte responseId = response.getResponseId();

                                                response.getDeviceUuidData();
                                                response.getSerialNumberData();


                                                // Success requires both the error id and the
                                                // response id to be 0; any other pair is reported
                                                // with the response attached.
                                                if (errorId == 0 && responseId == 0) {// Setup 成功，提交到服务器

                                                    addDeviceToServer(sherlock);
                                                } else {
                                                    notifyError(new BindError(
                                                        SherlockError.SEND_COMMAND_FAILED, request.getCommandType(), 0, response));
                                                }
                                            }
                                        };
                                        SherlockBluetoothClientManager.getInstance().setupDevice(request, callback);
                                    }

                                    @Override
                                    public void onFinish() {
                                        notifyError(new BindError(SherlockError.CONNECT_ON_DECODE_ERROR));
                                    }

                                    @Override
                                    public void onStatus(DeviceStatus status) {}
                                    @Override
                                    public void onKeyUpdate(SKeyUpdateRequest request) {}
                                    @Override
                                    public void onError() {}
                                });
                            }
                        }
                    }
                    @Override
                    public void onStart() {//扫描结束且搜到过设备
                        notifyError(new BindError(SherlockError.SCAN_TIMEOUT));
                    }

                    @Override
                    public void onStop() {//扫描结束且未搜到任何设备
                        notifyError(new BindError(SherlockError.SCAN_NO_DEVICE_FOUND));
                    }
                });
            }
        }
    }

    /**
     * 将绑定的设备提交到服务器
     */
    private void addDeviceToServer(Sherlock sherlock) {
        // Registers the lock with its name, serial, md5 UUID and auth key; on success the returned
        // lock id is stored before waiting for the connection status.
        DeviceApi.addDevice(sherlock.getName(), sherlock.getSn(), sherlock.getMd5UUID(),
            sherlock.getAuth_key())
            .compose(RxUtils.applyIoToMain())
            .subscribe(new ResponseObserver<DeviceAddResp>() {
                @Override
                public void onSuccess(SherlockResponse<DeviceAddResp> deviceAddRespSherlockResponse) {
                    if (deviceAddRespSherlockResponse.isSuccess()) {
                        sherlock.setLock_id(deviceAddRespSherlockResponse.data.getLock_id());
                        connectAndSubscribe(sherlock);
                    } else {
                        notifyError(new BindError(
                            SherlockError.BIND_ON_ADD_SERVER_ERROR, deviceAddRespSherlockResponse.msg));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // A transport failure reports the exception's message under the same error
                    // code as a server refusal.
                    notifyError(new BindError(SherlockError.BIND_ON_ADD_SERVER_ERROR, e.getMessage()));
                }
            });
    }


    /**
     * Only stops the scan; the bind callback and any status listener are left as they are.
     */
    private void stopBinding() {
        // 停止扫描
        DeviceSearchManager.getInstance().stopScan();
        DebugLog.debug(new Object[]{"停止结束：" + System.currentTimeMillis()});
    }

    /**
     * Reaches whichever callback the latest bindDevice saved, so late errors from an older bind go
     * to the newer caller.
     */
    private void notifyError(BindError error) {
        bleManager.onError(error);
    }

    /**
     * 监听设备连接状态，状态为 32 时回调绑定成功并移除监听
     */
    private void connectAndSubscribe(final Sherlock sherlock) {
        // 连接监听
        // Created anew for each call (any earlier one is unregistered first). It reports against
        // the sherlock captured when it was built.
        releaseConnectListener();
        // Saved so that releaseConnectListener later unregisters from the same address.
        connectMac = sherlock.getMacAddress();
        connectListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {

            @Override
            public void onConnectStatusChanged(String mac, int status) {
                // After success bleManager is null, so stray events from a listener that is still
                // registered are ignored.
                if (bleManager == null) return;
                if (TextUtils.equals(mac, sherlock.getMacAddress())) {
                    // Only status 32 for this lock's address completes the bind; the listener then
                    // unregisters itself and clears both fields, so releaseConnectListener has
                    // nothing left to undo.
                    if (status == 32) {
                        bleManager.onSuccess(sherlock);
                        BluetoothClientHolder.getClient().unregisterConnectStatusListener(mac, this);
                        bleManager = null;
                        connectListener = null;
                    }
                }
            }
        };

        // 连接监听
        BluetoothClientHolder.getClient().registerConnectStatusListener(sherlock.getMacAddress(), connectListener);

        // The listener is registered before removeDevice runs, so it is already listening for any
        // status change that follows.
        SherlockBluetoothClientManager.getInstance().removeDevice(sherlock.getMacAddress());
    }

    private void releaseConnectListener() {
        // Unregisters under connectMac, the address used at registration; a null listener means
        // nothing is registered.
        if (connectListener != null) {
            BluetoothClientHolder.getClient().unregisterConnectStatusListener(connectMac, connectListener);
            connectListener = null;
        }
    }
}
