// Stand-in for Nordic DFU's DfuServiceInitiator: starts a firmware update of a device. The zip is
// handed to com.zalmerio.standin.lock.StandInRadio.updateFirmware; its progress reaches the
// listeners of DfuServiceListenerHelper. An abort broadcast (the library's BROADCAST_ACTION with
// EXTRA_ACTION 2 on the LocalBroadcastManager) stops reporting and reports onDfuAborted.
package no.nordicsemi.android.dfu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zalmerio.standin.lock.StandInRadio;

import java.io.File;

public class DfuServiceInitiator {
    public static final String BROADCAST_ACTION = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION";
    public static final String EXTRA_ACTION = "no.nordicsemi.android.dfu.extra.EXTRA_ACTION";
    public static final int ACTION_ABORT = 2;
    /** DfuBaseService.ERROR_DEVICE_DISCONNECTED. */
    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    /** DfuBaseService.ERROR_FILE_NOT_FOUND. */
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_TYPE_OTHER = 0;
    public static final String NOTIFICATION_CHANNEL_DFU = "dfu";

    private final String deviceAddress;
    /**
     * The option setters only store values that start never reads; the library passes them to its
     * DFU service as intent extras.
     */
    private boolean keepBond;
    private boolean forceDfu;
    private boolean disableNotification;
    private boolean packetsReceiptNotificationsEnabled;
    private int packetsReceiptNotificationsValue;
    private boolean buttonlessServiceWithoutBond;
    private Uri zipUri;
    private String zipPath;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        this.keepBond = keepBond;
        return this;
    }

    public DfuServiceInitiator setForceDfu(boolean force) {
        this.forceDfu = force;
        return this;
    }

    public DfuServiceInitiator setDisableNotification(boolean disable) {
        this.disableNotification = disable;
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean enabled) {
        this.packetsReceiptNotificationsEnabled = enabled;
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int number) {
        this.packetsReceiptNotificationsValue = number;
        return this;
    }

    public DfuServiceInitiator setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(boolean enable) {
        this.buttonlessServiceWithoutBond = enable;
        return this;
    }

    public DfuServiceInitiator setZip(Uri uri, String path) {
        this.zipUri = uri;
        this.zipPath = path;
        return this;
    }

    /** Creates the notification channel the DFU service posts its progress notification to. */
    public static void createDfuNotificationChannel(Context context) {
        android.app.NotificationManager manager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new android.app.NotificationChannel(
                    NOTIFICATION_CHANNEL_DFU, "DFU", android.app.NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Runs the update; every event goes to the registered listeners on the main looper. */
    public DfuServiceController start(final Context context, Class<? extends DfuBaseService> service) {
        // Unlike the library, which starts the given service and returns, start ignores service
        // and runs the transfer through StandInRadio, reporting to static listeners instead of
        // broadcasts.
        final Handler main = new Handler(Looper.getMainLooper());
        final String mac = deviceAddress;
        final DfuServiceController controller = new DfuServiceController();
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        final BroadcastReceiver abortReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getIntExtra(EXTRA_ACTION, 0) == ACTION_ABORT && controller.finish()) {
                    broadcasts.unregisterReceiver(this);
                    for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                        l.onDfuAborted(mac);
                    }
                }
            }
        };
        broadcasts.registerReceiver(abortReceiver, new IntentFilter(BROADCAST_ACTION));
        File file = zipPath != null ? new File(zipPath) : zipUri != null && zipUri.getPath() != null ? new File(zipUri.getPath()) : null;
        for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
            l.onDeviceConnecting(mac);
        }
        final long startTime = System.currentTimeMillis();
        final long size = file != null ? file.length() : 0;
        StandInRadio.updateFirmware(mac, file, new StandInRadio.FirmwareListener() {
            boolean started;

            @Override
            public void onProgress(final int percent) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A report at 100 percent is dropped and sent only by onCompleted; speed
                        // and avgSpeed both hold the average bytes per ms since start, so 50% of
                        // 200000 bytes after 2000 ms gives 50.
                        if (controller.isFinished() || percent >= 100) {
                            return;
                        }
                        if (!started) {
                            started = true;
                            for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                                l.onDeviceConnected(mac);
                                l.onDfuProcessStarting(mac);
                                l.onDfuProcessStarted(mac);
                            }
                        }
                        float speed = speed(size * percent / 100, startTime);
                        for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                            // currentPart and partsTotal are always 1 here, and onEnablingDfuMode
                            // is never sent.
                            l.onProgressChanged(mac, percent, speed, speed, 1, 1);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!controller.finish()) {
                            return;
                        }
                        broadcasts.unregisterReceiver(abortReceiver);
                        float speed = speed(size, startTime);
                        for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                            l.onProgressChanged(mac, 100, speed, speed, 1, 1);
                            l.onFirmwareValidating(mac);
                            l.onDeviceDisconnecting(mac);
                            l.onDeviceDisconnected(mac);
                            l.onDfuCompleted(mac);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final String reason) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!controller.finish()) {
                            return;
                        }
                        broadcasts.unregisterReceiver(abortReceiver);
                        // The error code comes from the reason text: one starting with "firmware
                        // file" gives ERROR_FILE_NOT_FOUND, any other ERROR_DEVICE_DISCONNECTED.
                        int error = reason != null && reason.startsWith("firmware file")
                                ? ERROR_FILE_NOT_FOUND : ERROR_DEVICE_DISCONNECTED;
                        for (DfuProgressListener l : DfuServiceListenerHelper.listeners()) {
                            l.onError(mac, error, ERROR_TYPE_OTHER, reason);
                        }
                    }
                });
            }
        });
        return controller;
    }

    private static float speed(long bytes, long startTime) {
        long ms = Math.max(1, System.currentTimeMillis() - startTime);
        return bytes / (float) ms;
    }
}
