/*
 * Runs one-time startup work for the app process. Inside the leak-analysis process it stops at
 * once. Otherwise it sets up the device caches, the file downloader, and the Bluetooth SDK with
 * its logger, and on API 26 and above it creates the DFU notification channel.
 */
package com.zalmerio.sherlock.pro.device.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingSmartKey;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.log.SherlockLog;
import com.jess.arms.base.delegate.AppLifecycles;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.leakcanary.LeakCanary;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * 应用模块初始化器
 * <p>
 * 在应用启动时初始化 SherLock-Bluetooth 蓝牙 SDK、下载器等核心库。
 */
public class AppInitializer implements AppLifecycles {

    @Override
    public void onCreate(@NonNull Application app) {
        // 如果当前是 LeakCanary 的分析进程，直接退出
        if (LeakCanary.isInAnalyzerProcess(app)) {
            // Returning here leaves every cache and the Bluetooth SDK uninitialised in the
            // separate process LeakCanary uses for heap analysis.
            return;
        }

        // 仅在该运行模式下初始化 CacheDevice
        if (RunMode.isModeGroupFifty()) {
            CacheDevice.init();
        }

        // 初始化缓存
        CachePart.init();
        // These caches are set up on every start, unlike CacheDevice above, which depends on the
        // run mode.
        CacheKey.init();
        CacheAddingSmartKey.init();
        FileDownloader.setup((Context) app);

        // 初始化 SherLock 蓝牙 SDK
        SherlockBluetooth.init(app);

        // 初始化蓝牙日志
        SherlockLog.getInstance()
                .setLogLevel(1)
                .setEnabled(false)
                .setTag("SherlockBle");

        // 安卓 O（API 26+）平台下创建 DFU 通知渠道用于 OTA 升级通知
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26, so older versions skip this call; on
            // newer versions the channel has to exist before DFU notifications can be posted to
            // it.
            DfuServiceInitiator.createDfuNotificationChannel(app);
        }
    }

    /**
     * onTerminate and attachBaseContext are required by AppLifecycles but do nothing here; all
     * setup happens in onCreate.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }
}
