/*
 * Runs a Nordic DFU firmware update for one device and turns the DFU library's progress and error
 * events into OtaCallback calls. bindDevice stores the callback, checks the file, registers
 * progressListener and starts NRFOTAService with a configured DfuServiceInitiator. From then on
 * the listener reads the shared callback field on each event. Abort, completion and error each
 * unregister the listener, so it lives for one update only. onStart sends the abort broadcast, and
 * OtaManager.cancelUpdate calls it to cancel.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.bluetooth.BindListener;
import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class NordicDfuUpdater implements BindListener {

    private static final String TAG = "";

    private final Context context;

    /**
     * Set by bindDevice and read by progressListener on each event; every use inside the listener
     * checks it for null first.
     */
    private OtaCallback callback;

    /**
     * Registered in bindDevice just before the service starts. Only onDfuProcessStarting,
     * onProgressChanged and onError reach the callback; the other events are only logged.
     */
    private final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDeviceConnecting deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDeviceConnected deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDeviceDisconnecting deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDeviceDisconnected deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDfuProcessStarting deviceAddress:" + deviceAddress);
            if (null != callback) {
                callback.onStart();
            }
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDfuProcessStarted deviceAddress:" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onEnablingDfuMode deviceAddress:" + deviceAddress);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onFirmwareValidating deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDfuAborted deviceAddress:" + deviceAddress);
            // An abort reports nothing to the callback; it only removes the listener, so a later
            // update registers it afresh.
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.d(TAG, "DfuProgressListener onDfuCompleted deviceAddress:" + deviceAddress);
            // Completion sends no onResult; the caller learns of it through onStatus when
            // onProgressChanged sees 100 percent.
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.d(TAG, "DfuProgressListener "
                    + "onProgressChanged "
                    + "deviceAddress:" + deviceAddress + ", "
                    + "percent:" + percent + ", "
                    + "speed:" + speed + ", "
                    + "avgSpeed:" + avgSpeed + ", "
                    + "currentPart:" + currentPart + ", "
                    + "partsTotal:" + partsTotal
            );

            // Speed is cut to an int, e.g. 12.9 becomes 12, and passed as the second callback
            // value; the third value is always 0 here.
            int s = (int) speed;

            // Below 100 goes to onProgress, 100 or more goes to onStatus, so the final report the
            // caller gets is the status call.
            if (percent < 100) {
                if (null != callback) {
                    callback.onProgress(percent, s, 0);
                }
            } else {
                if (null != callback) {
                    callback.onStatus(percent, s, 0);
                }
            }
        }

        /**
         * Maps the DFU library's error numbers to OTA results.
         */
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e(TAG, "DfuProgressListener onError deviceAddress:" + deviceAddress + ", error:" + error + ", errorType:" + errorType + ", message:" + message);
            // Unregistered before the result is sent, so no further events from this update reach
            // the callback.
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
            if (null != callback) {
                // Worked case: 4105 falls in the FILE_ERROR group; 0x2003 is not listed and has
                // bit 0x2000 set, so the default yields SENDING_ERROR, while 0x4001 has that bit
                // clear and yields CONNECT_DEVICE_ERROR.
                switch (error) {
                    case 4096:
                        callback.onResult(OTAResult.CONNECT_DEVICE_ERROR);
                        break;

                    case 4097:
                    case 4098:
                    case 4099:
                    case 4100:
                    case 4105:
                    case 4108:
                        callback.onResult(OTAResult.FILE_ERROR);
                        break;

                    case 4101:
                    case 4102:
                    case 4103:
                        callback.onResult(OTAResult.NOT_SUPPORT_OTA_ERROR);
                        break;

                    case 4104:
                    case 4107:
                    case 4109:
                        callback.onResult(OTAResult.SENDING_ERROR);
                        break;

                    case 4106:
                        callback.onResult(OTAResult.BLUETOOTH_ERROR);
                        break;

                    default:
                        // Errors the device reported (0x2000 set), else connection and
                        // connection-state errors (0x4000, 0x8000) and the rest.
                        callback.onResult((error & 0x2000) == 0x2000 ? OTAResult.SENDING_ERROR : OTAResult.CONNECT_DEVICE_ERROR);
                        break;
                }
            }
        }
    };

    /**
     * Fails fast on a null context, because the listener registration, the service start and the
     * abort broadcast all use it.
     */
    public NordicDfuUpdater(Context context) {
        if (null == context) {
            throw new RuntimeException("context cannot be null");
        }

        this.context = context;
    }

    /**
     * The callback is stored before the file check, so a missing file is reported as FILE_ERROR
     * and nothing is registered or started.
     */
    @Override
    public void bindDevice(String macAddress, String filename, OtaCallback callback) {
        DebugLog.log(new Object[]{"startUpdate macAddress:" + macAddress + ", filename:" + filename});

        this.callback = callback;

        File file = new File(filename);
        if (!file.exists()) {
            this.callback.onResult(OTAResult.FILE_ERROR);
            return;
        }

        final Uri fileUri = Uri.fromFile(file);

        final DfuServiceInitiator dfuServiceInitiator =
                new DfuServiceInitiator(macAddress)
                .setKeepBond(false)
                .setForceDfu(false)
                .setDisableNotification(true)
                .setPacketsReceiptNotificationsEnabled(false)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        dfuServiceInitiator.setZip(fileUri, filename);
        // Registered for this update only: the listener leaves when the update ends.
        DfuServiceListenerHelper.registerProgressListener(this.context, progressListener);
        // Starts NRFOTAService, whose events then arrive at progressListener; this method returns
        // before the update itself runs.
        dfuServiceInitiator.start(context, NRFOTAService.class);
    }

    @Override
    public void onStart() {
        // Asks the running DFU service to abort.
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // The action and extra strings are the keys the DFU service listens on;
        // LocalBroadcastManager keeps the broadcast inside this app's process.
        final Intent intent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
        intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
        manager.sendBroadcast(intent);
    }
}
