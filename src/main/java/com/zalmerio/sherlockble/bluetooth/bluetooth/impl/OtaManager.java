/*
 * Picks a firmware updater by device model and starts the update, keeping the updater in a
 * process-wide singleton so that cancelUpdate can reach it. startUpdate gets a NordicDfuUpdater or
 * QuinticOtaUpdater from createUpdater and reports NOT_SUPPORT_OTA_ERROR for any other model.
 * S-model devices are bound straight away at their own address. For the other models a scan looks
 * for the address with its last byte plus one, stops on the first match and binds to it three
 * seconds later on the main thread.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.os.Handler;
import android.os.Looper;

import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindListener;
import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;
import com.zalmerio.sherlockdb.entity.Device;

public class OtaManager {

    private static volatile OtaManager instance;

    /**
     * Replaced on every startUpdate, even with null, so cancelUpdate and the delayed bind always
     * act on the newest updater.
     */
    private BindListener updater;

    private OtaManager() {
        // Refuses to build a second object once an instance has been published.
        if (null != instance) {
            throw new IllegalStateException("SherlockBindManager Already initialized.");
        }
    }

    public static OtaManager getInstance() {
        if (null == instance) {
            synchronized (OtaManager.class) {
                if (null == instance) {
                    instance = new OtaManager();
                }
            }
        }
        return instance;
    }

    public void startUpdate(Device device, final String filename, final OtaCallback callback) {
        updater = createUpdater(device.getModel());
        if (null == updater) {
            callback.onResult(OTAResult.NOT_SUPPORT_OTA_ERROR);
            return;
        }

        if (device.isSModel()) {
            updater.bindDevice(device.getMacAddress(), filename, callback);
        } else {
            // E.g. AA:BB:CC:DD:EE:10 is looked for as AA:BB:CC:DD:EE:11, compared ignoring case;
            // an address that cannot be parsed gives an empty string, which matches no non-empty
            // scanned address.
            final String macAddress = incrementMacAddress(device.getMacAddress());

            DeviceSearchManager.getInstance().startScan(new ScanCallback() {
                @Override
                public void onStart() {
                    callback.onResult(OTAResult.SCANNING_TIME_OUT);
                }

                @Override
                public void onStop() {
                    callback.onResult(OTAResult.SCANNING_NO_DEVICE_FOUND);
                }

                @Override
                public void onDeviceFound(final String address, String name, int rssi, ParsedAdv parsedAdv) {
                    if (macAddress.equalsIgnoreCase(address)) {
                        // The scan stops on the first match, so later advertisements from the same
                        // address cannot schedule a second bind.
                        DeviceSearchManager.getInstance().stopScan();

                        DebugLog.log(new Object[]{macAddress, address, System.currentTimeMillis() + ""});

                        // Binds after a 3000 ms wait on the main looper, using the address exactly
                        // as the scan reported it.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the updater field when the delay ends, so a startUpdate
                                // made in the meantime changes which updater binds.
                                updater.bindDevice(address, filename, callback);
                            }
                        }, 3000);
                    }
                }
            });
        }
    }

    private BindListener createUpdater(String device) {
        // Each call builds a fresh updater, and both kinds get the application from
        // SherlockBluetooth.
        switch (DeviceModel.fromValue(device)) {
            case G1:
            case F1:
            case SF1:
            case SG1:
                return new NordicDfuUpdater(SherlockBluetooth.getApplication());

            case S1:
            case S2:
                return new QuinticOtaUpdater(SherlockBluetooth.getApplication());

            default:
                return null;
        }
    }

    private String incrementMacAddress(String macAddress) {
        byte []mac = ByteArrayUtils.addressToBytes(macAddress);
        if (null == mac || mac.length != 6) {
            return "";
        }

        // mac[5] is a signed byte, so 0x10 gives 17 and 0xFF gives -1 + 1 = 0; the last element of
        // ByteUtils.intToBytes then becomes the new last byte.
        int value = mac[5] + 1;
        if (value > 0xff) {
            value = 0;
        }

        byte[] bytes = ByteUtils.intToBytes(value);
        if (null == bytes || bytes.length <= 0) {
            return "";
        }

        mac[5] = bytes[bytes.length - 1];

        return ByteArrayUtils.bytesToAddress(mac);
    }

    /**
     * Does nothing before the first startUpdate or when the last model was unsupported.
     */
    public void cancelUpdate() {
        if (null != updater) {
            updater.onStart();
        }
    }
}
