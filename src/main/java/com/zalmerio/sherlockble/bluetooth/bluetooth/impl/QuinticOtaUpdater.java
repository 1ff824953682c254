/*
 * Runs a Quintic OTA firmware update over a direct GATT connection and reports progress and
 * results to an OtaCallback. bindDevice starts the connection. gattCallback then discovers
 * services, checks for the OTA service and calls startOta, which hands the GATT to ota and starts
 * a polling thread. Write completions and notification values are passed into ota, while the
 * polling thread reads its status every 100 ms and posts progress or errors to a main-thread
 * Handler that calls the callback. The stopped flag ends polling, and the BluetoothManager,
 * adapter and GATT are static, so all instances share them.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.bluetooth.BindListener;
import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;
import com.quintic.libota.bleGlobalVariables;

public class QuinticOtaUpdater implements BindListener {

    private static final String tag = "";

    /**
     * Static, so a new updater reuses the same manager and GATT slot; connect overwrites gatt and
     * closeGatt clears it for every instance.
     */
    private static BluetoothManager bluetoothManager;
    private static BluetoothAdapter bluetoothAdapter;
    private static BluetoothGatt gatt;

    /**
     * Set by bindDevice and read later by startOta, once services have been discovered.
     */
    private String filePath = "";

    /**
     * Loop condition of the polling thread: cleared only by startOta, and set by a disconnect, a
     * failed write, a non-success poll and onStart.
     */
    private boolean stopped;

    private final Context context;
    private OtaCallback callback;

    private com.quintic.libota.otaApi ota;

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_ERROR = 2;

    /**
     * Exposes a_2.a(BluetoothGatt) through an override that only delegates to super; startOta
     * passes it the current GATT before handing it to ota.
     */
    private static class GattAdapter extends com.quintic.libota.a_2 {
        @Override
        public boolean a(BluetoothGatt g) {
            return super.a(g);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery is started on the static gatt field rather than on the callback's
            // argument, and its result arrives in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                Log.i(tag, "Connected to GATT server and attempting to start service discovery:" +
                        QuinticOtaUpdater.gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Whatever caused the disconnect, ota.b() runs, polling stops and the GATT is
                // closed, so the next bind starts with a fresh connection.
                ota.b();
                stopped = true;
                Log.d(tag, "disconnected callback");
                closeGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery moves on; a failed one is logged, and the callback hears
            // nothing from this step.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (hasOtaService()) {
                    startOta();
                } else {
                    // Without the OTA service the link is dropped before NOT_SUPPORT_OTA_ERROR is
                    // reported; the disconnect callback then closes the GATT.
                    disconnectGatt();
                    if (null != callback) {
                        callback.onResult(OTAResult.NOT_SUPPORT_OTA_ERROR);
                    }
                }
            } else {
                Log.w(tag, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Each successful write calls ota.a(). A failed one is posted as MSG_ERROR, which the
            // handler reports as CONNECT_DEVICE_ERROR, and then polling stops and the link is
            // dropped.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ota.a();
            } else {
                String log = "Gatt write fail,errCode:" + String.valueOf(status);
                sendError(MSG_ERROR, "ERROR_CODE", log);
                stopped = true;
                disconnectGatt();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] bytes = characteristic.getValue();
            // Every notification value goes to ota.a(bytes) on the Bluetooth callback thread.
            ota.a(bytes);
        }
    };

    private Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            bleGlobalVariables.otaResult res;
            int[] pData = new int[8];

            // Runs on the thread that startOta creates; every 100 ms it asks ota for the status,
            // which fills pData.
            while (!stopped) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A set interrupt flag skips this round's poll, but the loop keeps going until
                // stopped is set.
                if (Thread.currentThread().isInterrupted()) {
                    continue;
                }

                //polling and check OTA process status.
                res = ota.a(pData);

                if (res == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
                    //otaResult.OTA_RESULT_SUCCESS means the OTA process is still running.
                    //pData carries the progress values reported to the callback.
                    sendProgress(MSG_PROGRESS, "UPDATE_DATA", pData);
                } else {
                    //any other result means the OTA process stopped.
                    disconnectGatt();
                    // The update is torn down before reporting: the link is dropped, ota.b() is
                    // called and stopped is set, so this is the loop's last round.
                    ota.b();
                    stopped = true;

                    //report the result as an error message.
                    String data = describeResult(res);
                    sendError(MSG_ERROR, "ERROR_CODE", data);

                    // For these two results the callback gets SENDING_ERROR at once from the
                    // polling thread, ahead of the CONNECT_DEVICE_ERROR that the posted MSG_ERROR
                    // produces later on the main thread.
                    switch (res) {
                        case OTA_RESULT_META_RESPONSE_TIMEOUT:
                        case OTA_RESULT_SEND_META_ERROR:
                            if (null != callback) {
                                callback.onResult(OTAResult.SENDING_ERROR);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Bound to the main looper, so every callback call coming from polling or write errors runs on
     * the main thread; the three fields keep the last reported values.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        int percent = 0;
        int value1 = 0;
        int value2 = 0;


        @Override
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            switch (msg.what) {
                case MSG_PROGRESS: {
                    final Bundle bundle = msg.getData();
                    final int[] status = bundle.getIntArray("UPDATE_DATA");
                    // Only the first three of the eight ints are used: {100, 5, 9, ...} gives
                    // onStatus(100, 5, 9), while {42, 5, 9, ...} gives onProgress(42, 5, 9).
                    percent = status[0];
                    value1 = status[1];
                    value2 = status[2];
                    if (percent < 100) {
                        if (null != callback) {
                            callback.onProgress(percent, value1, value2);
                        }
                    } else {
                        if (null != callback) {
                            callback.onStatus(percent, value1, value2);
                        }
                    }
                }
                break;

                case MSG_ERROR: {
                    String errorStr = msg.getData().getString("ERROR_CODE");
                    Log.e(tag, "Update Fail: " + errorStr);
                    // The error text is only logged; the caller always gets CONNECT_DEVICE_ERROR
                    // here, whatever the cause.
                    callback.onResult(OTAResult.CONNECT_DEVICE_ERROR);
                }
                break;
            }
        }
    };

    public QuinticOtaUpdater(Context context) {
        if (null == context) {
            throw new RuntimeException("context cannot be null");
        }

        this.context = context;
        // Each updater gets its own otaApi, which the GATT callback, the polling thread and
        // onStart all use.
        this.ota = new com.quintic.libota.otaApi();
    }

    private boolean initBluetooth() {
        // The manager is fetched once and cached in the static field, while the adapter is fetched
        // again on every call.
        if (null == bluetoothManager) {
            bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (null == bluetoothManager) {
                Log.e(tag, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (null == bluetoothAdapter) {
            Log.e(tag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Returns true as soon as connectGatt is called, before any connection exists; the connection
     * or its loss then arrives in gattCallback. With autoConnect false, Android makes a direct
     * connection attempt.
     */
    private boolean connect(final String address) {
        if (null == bluetoothAdapter || TextUtils.isEmpty(address)) {
            Log.w("", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (null == device) {
            Log.w(tag, "Device not found.  Unable to connect.");
            return false;
        }

        gatt = device.connectGatt(context, false, gattCallback);
        Log.d(tag, "Trying to create a new connection.");

        return true;
    }

    private void disconnectGatt() {
        // Only asks for a disconnect; the GATT is closed later, when the disconnected state
        // reaches gattCallback.
        if (null == bluetoothAdapter || null == gatt) {
            Log.w(tag, "BluetoothAdapter not initialized");
            return;
        }

        gatt.disconnect();
    }

    public void closeGatt() {
        // Repeated calls do nothing, because the static gatt is set to null after close.
        if (null == gatt) {
            return;
        }

        gatt.close();
        gatt = null;
    }

    private boolean hasOtaService() {
        // Looks up the service bleGlobalVariables.g on the connected GATT and is true when the
        // device offers it.
        BluetoothGattService service = gatt.getService(bleGlobalVariables.g);
        return null != service;
    }

    /**
     * Returns once the connection attempt starts, and gattCallback drives everything after that.
     * If Bluetooth cannot be obtained the result is BLUETOOTH_ERROR; if the connection cannot be
     * started it is CONNECT_DEVICE_ERROR.
     */
    @Override
    public void bindDevice(String macAddress, String filePath, OtaCallback callback) {
        this.filePath = filePath;
        this.callback = callback;

        if (!initBluetooth()) {
            if (null != this.callback) {
                this.callback.onResult(OTAResult.BLUETOOTH_ERROR);
            }
            return;
        }

        if (!connect(macAddress)) {
            if (null != this.callback) {
                this.callback.onResult(OTAResult.CONNECT_DEVICE_ERROR);
            }
            return;
        }
    }

    /**
     * OtaManager.cancelUpdate calls this to cancel: it calls ota.b(), ends polling and drops the
     * link, and the disconnect callback then closes the GATT.
     */
    @Override
    public void onStart() {
        ota.b();
        stopped = true;
        disconnectGatt();
    }

    private void startOta() {
        // ota.a(filePath, ga) starts the transfer. Only OTA_RESULT_SUCCESS starts the polling
        // thread and calls callback.onStart; any other result is only logged.
        GattAdapter ga = new GattAdapter();
        ga.a(gatt);
        bleGlobalVariables.otaResult otares = ota.a(filePath, ga);
        if (otares == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            stopped = false;
            new Thread(pollingTask).start();
            if (null != callback) {
                callback.onStart();
            }
        } else {
            Log.e(tag, "Failed to otaStart");
        }
    }

    /**
     * Puts the int array in the message bundle and posts it to the main-thread handler; sendError
     * does the same with a string.
     */
    private  void sendProgress(int what, String key, int[] data) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = msg.getData();
        bundle.putIntArray(key, data);
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

    private void sendError(int what, String key, String data) {
        Message msg = new Message();
        msg.what = what;
        Bundle b = msg.getData();
        b.putString(key, data);
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Builds the text for the MSG_ERROR log only; a result not listed keeps the "Unknown error"
     * default.
     */
    private static String describeResult(bleGlobalVariables.otaResult res) {
        String result = "Unknown error";

        switch (res) {
            case OTA_RESULT_SUCCESS:
                result = "SUCCESS";
                break;
            case OTA_RESULT_FW_SIZE_ERROR:
                result = "Transmission is failed,firmware file size error";
                break;
            case OTA_RESULT_PKT_CHECKSUM_ERROR:
                result = "Transmission is failed,firmware checksum error";
                break;
            case OTA_RESULT_PKT_LEN_ERROR:
                result = "Transmission is failed,packet length error";
                break;
            case OTA_RESULT_FW_VERIFY_ERROR:
                result = "Transmission is failed,verify failed";
                break;
            case OTA_RESULT_DEVICE_NOT_SUPPORT_OTA:
                result = "The OTA function is disabled by the server";
                break;
            case OTA_RESULT_RECEIVED_INVALID_PACKET:
                result = "Transmission is failed,received invalid packet";
                break;
            case OTA_RESULT_OPEN_FIRMWAREFILE_ERROR:
                result = "Open firmware file failed";
                break;
            case OTA_RESULT_SEND_META_ERROR:
                result = "Send meta data error";
                break;
            case OTA_RESULT_META_RESPONSE_TIMEOUT:
                result = "Wait meta packet response timeout";
                break;
            case OTA_RESULT_DATA_RESPONSE_TIMEOUT:
                result = "Wait data packet response timeout";
                break;
        }

        return result;
    }

}
