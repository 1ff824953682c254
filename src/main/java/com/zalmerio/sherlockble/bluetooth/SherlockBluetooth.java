/*
 * Static entry point of the lock SDK. It keeps one process-wide Application and one library
 * BluetoothClient, set together by init or lazily by getApplication, and forwards device
 * operations to singleton managers for commands, OTA, scanning, binding and reports. sendCommand
 * and both bindDeviceByModel overloads first probe AppConfig; a NullPointerException from a lookup
 * goes to the callback as CONFIG_PARAMS_ERROR, and the request is not forwarded. connectAndWait
 * registers a status listener for one MAC, then resets the connection so the listener can see the
 * device come back ready.
 */
package com.zalmerio.sherlockble.bluetooth;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.BluetoothClientHolder;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.DeviceSearchManager;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBindManager;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBindManager2;
import com.zalmerio.sherlockble.bluetooth.constants.StatusCodes;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.response.SKeyUpdateResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;
import com.zalmerio.sherlockdb.entity.Device;

import java.lang.reflect.InvocationTargetException;

/**
 * 锁SDK的主类
 *
 */

public class SherlockBluetooth {

    public static final String TAG = "Sherlock";

    /**
     * Throws so the class is only ever used through its static members, even when reached by
     * reflection.
     */
    private SherlockBluetooth() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * An Application context lives as long as the process, so the static-field leak lint warning
     * is suppressed. The field is written at most once, by the first init(Application) call.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * Built in init from the same Application as the field above, so the two are set together.
     */
    private static com.inuker.bluetooth.library.BluetoothClient client;

    /**
     * 初始化SDK的一些全局变量
     */
    public static void init(Context context) {
        // A null context falls back to the Application found by reflection. Otherwise only the
        // application context is kept, so no Activity is held statically.
        if (context == null) {
            init(currentApplication());
        } else {
            init((Application) context.getApplicationContext());
        }
    }

    /**
     * 初始化SDK的一些全局变量
     */
    public static void init(Application app) {
        // Only the first call sets the fields; later calls with a different app are ignored. A
        // null app triggers currentApplication, which throws NullPointerException if no
        // Application can be found.
        if (application == null) {
            if (app == null) {
                application = currentApplication();
            } else {
                application = app;
            }
            client = createClient(application);
        }
    }

    private static com.inuker.bluetooth.library.BluetoothClient createClient(Application application) {
        return new com.inuker.bluetooth.library.BluetoothClient(application);
    }

    /**
     * 获取全局的Application
     *
     * @return Application
     */
    public static Application getApplication() {
        // Before init has run, this finds the Application by reflection and calls init with it, so
        // both static fields are set on return.
        if (application != null) {
            return application;
        }

        Application app = currentApplication();
        init(app);
        return app;
    }

    /**
     * 获取默认蓝牙客户端
     */
    public static com.inuker.bluetooth.library.BluetoothClient getBluetoothClient() {
        // Without init, a new client is built on every call from the current application field,
        // and it is not stored.
        if (client != null) {
            return client;
        }
        return createClient(application);
    }

    /**
     * 通过反射获取当前应用的Application
     *
     * @return Application
     */
    private static Application currentApplication() {
        // Reads the running process's Application from the hidden ActivityThread class by
        // reflection. Each reflection failure is printed and falls through to the final throw, so
        // the method returns a non-null Application or throws NullPointerException.
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * 通过安全令牌绑定锁
     */
    public static void bindDevice(String device, String sKey, SherlockListener listener) {
        checkInit();
        // Authentication is handed to CommandManager with the device string and sKey; its results
        // reach the listener.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.CommandManager.getInstance().startAuth(device, sKey, listener);
    }

    private static void checkInit() {
        com.inuker.bluetooth.library.utils.BluetoothUtils.isBluetoothEnabled();
    }


    /**
     * 向锁发送命令
     */
    public static void sendCommand(@NonNull Device device,
                                   @NonNull Command command,
                                   SherlockListener listener) {
        checkInit();
        // The three lookups are probes: their values are discarded, and only a
        // NullPointerException matters, which is reported as CONFIG_PARAMS_ERROR with the
        // command's type.
        try {
            AppConfig.getInstance().getValue(ConfigKey.TOKEN);
            AppConfig.getInstance().getValue(ConfigKey.LOGIN_TIME);
            AppConfig.getInstance().getValue(ConfigKey.API_PRODUCT);
        } catch (NullPointerException e) {
            listener.onError2(new CommandSendException(SherlockError.CONFIG_PARAMS_ERROR, command.commandType));
            return;
        }
        // Execution reaches this send only when the config probes succeed.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.CommandManager.getInstance().sendCommand(device, command, listener);
    }

    public static void startOta(Device device, String filePath, OtaCallback listener) {
        checkInit();
        // OTA runs in OtaManager, which reports status, progress and the result through the
        // OtaCallback.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.OtaManager.getInstance().startUpdate(device, filePath, listener);
    }

    public static void disconnect() {
        checkInit();
        // Disconnecting here only cancels an OTA update through OtaManager. Command connections
        // are dropped by resetConnection instead.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.OtaManager.getInstance().cancelUpdate();
    }

    public static void startSearch(ScanCallback scanCallback) {
        checkInit();
        DeviceSearchManager.getInstance().startScan(scanCallback);
    }

    public static void startSearch(ScanCallback scanCallback, int scanTimes) {
        checkInit();
        // The scanTimes value is passed on unchanged to DeviceSearchManager.
        DeviceSearchManager.getInstance().startScan(scanCallback, scanTimes);
    }

    public static void stopSearch() {
        checkInit();
        DeviceSearchManager.getInstance().stopScan();
    }

    /**
     * 通过不同的设备类型进行绑定
     */
    public static void bindDeviceByModel(DeviceModel model,
                                         String sk,
                                         BindCallback bindCallback) {

        // The model is stored in DebugLog before the config check, so it is set even when binding
        // then fails.
        DebugLog.setModel(model);
        checkInit();
        // Only TOKEN and API_PRODUCT are probed here; LOGIN_TIME is probed in sendCommand but not
        // for binding.
        try {
            AppConfig.getInstance().getValue(ConfigKey.TOKEN);
            AppConfig.getInstance().getValue(ConfigKey.API_PRODUCT);
        } catch (NullPointerException e) {
            bindCallback.onError(new BindError(SherlockError.CONFIG_PARAMS_ERROR, e.getMessage()));
            return;
        }

        // Binding with a key goes to SherlockBindManager2. The overload without a key uses
        // SherlockBindManager.startBinding.
        SherlockBindManager2.getInstance().bindDevice(model, sk, bindCallback);
    }

    /**
     * 通过不同的设备类型进行绑定
     */
    public static void bindDeviceByModel(DeviceModel model,
                                         BindCallback bindCallback) {

        DebugLog.setModel(model);
        checkInit();
        try {
            AppConfig.getInstance().getValue(ConfigKey.TOKEN);
            AppConfig.getInstance().getValue(ConfigKey.API_PRODUCT);
        } catch (NullPointerException e) {
            bindCallback.onError(new BindError(SherlockError.CONFIG_PARAMS_ERROR, e.getMessage()));
            return;
        }

        SherlockBindManager.getInstance().startBinding(model, bindCallback);
    }

    public static void resetConnection() {
        checkInit();
        // Disconnect runs before reset, so the manager's state is cleared after the link is
        // dropped.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.CommandManager.getInstance().disconnect();
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.CommandManager.getInstance().reset();
    }

    /**
     * Package-private static reference to the latest wait's listener. Only one wait is
     * tracked at a time; a second connectAndWait replaces this reference.
     */
    static com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener connectListener;

    /**
     * Returns at once; listener.onDone runs later, only when the given MAC reports STATUS_READY
     * after the reset below.
     */
    public static void connectAndWait(final String mac, final CompletionListener listener) {
        // 等待指定设备的状态回调后，延时通知调用方
        connectListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String addr, int state) {
                // Events for other addresses, or any state other than STATUS_READY (0x20), are
                // ignored and the listener stays registered.
                if (TextUtils.equals(addr, mac)
                        && state == StatusCodes.STATUS_READY) {
                    // Unregisters itself on the first ready event, so onDone is scheduled at most
                    // once per wait.
                    BluetoothClientHolder
                            .getClient()
                            .unregisterConnectStatusListener(addr, this);
                    // Posted to the main looper with a 1000 ms delay, so onDone runs on the main
                    // thread one second after the ready event.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDone();
                        }
                    }, 1000);
                }
            }
        };
        // Registration must come before resetConnection; registering afterwards could miss the
        // status changes caused by the reconnect.
        BluetoothClientHolder.getClient().registerConnectStatusListener(mac, connectListener);
        resetConnection();
    }

    /**
     * 更新sKey
     *
     * @param response 应答
     */
    public static void updateSessionKey(SKeyUpdateResponse response, String mac) {
        // Passes the session-key update response and target MAC to ReportSender.
        com.zalmerio.sherlockble.bluetooth.bluetooth.impl.ReportSender.getInstance().sendCommand(response, mac);
    }

    /**
     * 重启蓝牙连接
     */
    public static void restart() {
        // Same effect as resetConnection: disconnect, then reset CommandManager.
        resetConnection();
    }
}
