/*
 * Scans for nearby Bluetooth devices and lists them by model, with a count per model. startScan
 * resets its state, checks that Bluetooth is on and starts a search. Its callback skips unparsed,
 * SF1 and SG1 advertisements and ignores a MAC already seen. The first device of a model adds a
 * model entry, and later ones send that model's new count. Scanning is stopped through stopScan on
 * the ON_STOP lifecycle event, and in onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.BluetoothClientHolder;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceScanPresenter extends SherlockPresenter<DeviceSearchContract.Model, DeviceSearchContract.View2> {
    /**
     * MAC to model for every accepted device in the current scan; it filters repeat advertisements
     * and is the source of the per-model count.
     */
    private Map<String, DeviceModel> scannedModelMap = new HashMap<>();
    /**
     * Models already shown, in order of first sighting; it decides between adding a model entry
     * and updating a count.
     */
    private List<DeviceModel> modelList = new LinkedList<>();

    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public DeviceScanPresenter(DeviceSearchContract.Model model, DeviceSearchContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The Bluetooth search is stopped first, before the base teardown.
        SherlockBluetooth.stopSearch();
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 开始扫描设备
     */
    public void startScan() {
        // State and view list are cleared together, so counts restart from zero on each scan.
        scannedModelMap.clear();
        modelList.clear();
        getRootView().clearScannedDevices();
        // 检测蓝牙是否打开
        if (!BluetoothClientHolder.getClient().isBluetoothOpened()) {
            getRootView().stopSearch();
            getRootView().showToast(R.string.message_bluetooth_closed);
            return;
        }
        SherlockBluetooth.startSearch(new ScanCallback() {
            @Override
            public void onDeviceFound(String mac, String name, int rssi, ParsedAdv parsedAdv) {
                // 过滤掉 SF1 和 SG1
                if (parsedAdv == null || parsedAdv.getModel() == DeviceModel.SF1 || parsedAdv.getModel() == DeviceModel.SG1) {
                    return;
                }

                LogUtils.d(GsonProvider.getGson().toJson(parsedAdv));
                // A MAC already in the map is ignored, so a device that advertises many times
                // counts once.
                if (scannedModelMap.containsKey(mac)) {
                    return;
                }
                scannedModelMap.put(mac, parsedAdv.getModel());
                // Counts map entries with this model, including the one just added: with two
                // earlier MACs of model A, a third A gives count 3, and the first device of a
                // model gives 1.
                int count = 0;
                for (String currentMac : scannedModelMap.keySet()) {
                    if (scannedModelMap.get(currentMac) == parsedAdv.getModel()) {
                        count++;
                    }
                }
                ScannedDevice device = new ScannedDevice();
                device.setModel(parsedAdv.getModel());
                device.setCount(count);

                // A model already listed only gets its updated count; the loop finds the matching
                // entry, sends the count once, and the method returns.
                if (modelList.contains(parsedAdv.getModel())) {
                    for (int i = 0; i < modelList.size(); i++) {
                        if (modelList.get(i) == parsedAdv.getModel()) {
                            getRootView().addDeviceCount(device);
                            break;
                        }
                    }
                    return;
                }
                modelList.add(parsedAdv.getModel());
                getRootView().addDeviceModel(device);
            }

            @Override
            public void onStart() {
                getRootView().stopSearch();
            }

            @Override
            public void onStop() {
                getRootView().stopSearch();
                // 提示用户打开GPS定位功能
                getRootView().showToast(R.string.tip_open_gps);
            }
        }, 20000);
    }

    /**
     * Marked for the ON_STOP lifecycle event, so a stop of the observed owner ends the scan.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopScan();
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        getRootView().stopSearch();
        SherlockBluetooth.stopSearch();
    }
}
