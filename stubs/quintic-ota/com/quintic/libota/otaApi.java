// Stand-in for the Quintic OTA library's otaApi: sends a firmware file to the device of the adapter's GATT
// connection. The file goes to com.zalmerio.standin.lock.StandInRadio.updateFirmware; the caller polls the
// progress. When the device has taken the whole file it restarts: the GATT link is disconnected, as a
// rebooting lock drops it.
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;

import com.zalmerio.standin.lock.StandInRadio;

import java.io.File;

public class otaApi {
    private int percent;
    private int sentBytes;
    private int totalBytes;
    private boolean running;
    private boolean finishedReported;
    private bleGlobalVariables.otaResult failure;
    private BluetoothGatt gatt;

    /** updateFirmware(path, adapter): starts sending; OTA_RESULT_SUCCESS when it started. */
    public synchronized bleGlobalVariables.otaResult a(String filePath, a_2 adapter) {
        gatt = adapter == null ? null : adapter.gatt();
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            return bleGlobalVariables.otaResult.OTA_RESULT_OPEN_FIRMWAREFILE_ERROR;
        }
        if (gatt == null || gatt.getDevice() == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_SEND_META_ERROR;
        }
        totalBytes = (int) file.length();
        percent = 0;
        sentBytes = 0;
        failure = null;
        finishedReported = false;
        running = true;
        final String mac = gatt.getDevice().getAddress();
        final File firmware = file;
        new Thread(new Runnable() {
            @Override
            public void run() {
                StandInRadio.updateFirmware(mac, firmware, new StandInRadio.FirmwareListener() {
                    @Override
                    public void onProgress(int p) {
                        synchronized (otaApi.this) {
                            if (running) {
                                percent = Math.min(99, p);
                                sentBytes = (int) ((long) totalBytes * percent / 100);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        synchronized (otaApi.this) {
                            if (running) {
                                percent = 100;
                                sentBytes = totalBytes;
                            }
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        synchronized (otaApi.this) {
                            if (running) {
                                failure = bleGlobalVariables.otaResult.OTA_RESULT_DATA_RESPONSE_TIMEOUT;
                            }
                        }
                    }
                });
            }
        }, "quintic-ota").start();
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /**
     * otaGetResult(data): fills percent, sent bytes and total bytes; OTA_RESULT_SUCCESS while the
     * update runs. After 100 % has been read once, the device restarts and drops the link.
     */
    public bleGlobalVariables.otaResult a(int[] data) {
        BluetoothGatt restart = null;
        synchronized (this) {
            if (failure != null) {
                return failure;
            }
            data[0] = percent;
            data[1] = sentBytes;
            data[2] = totalBytes;
            if (percent >= 100 && running) {
                if (finishedReported) {
                    restart = gatt;
                    running = false;
                }
                finishedReported = true;
            }
        }
        if (restart != null) {
            restart.disconnect();
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /** notifyWriteDataCompleted: a GATT write finished; the stand-in has no packets in flight. */
    public void a() {
    }

    /** otaReceiveData(bytes): a notification from the OTA characteristic; nothing awaits one here. */
    public void a(byte[] bytes) {
    }

    /** otaStop. */
    public synchronized void b() {
        running = false;
    }
}
