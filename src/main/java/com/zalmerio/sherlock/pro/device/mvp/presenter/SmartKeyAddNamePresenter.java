/*
 * Searches over Bluetooth for the device held by CacheDevice and, when its advertisement reports a
 * pending key update, binds to it so the update can be exchanged. Several paths end by hiding
 * loading and calling onFindSDevice: a match without an update flag, any SKeyUpdate reply or
 * error, and onKeyUpdate one second after its response is sent. The scan's onStart and onStop
 * callbacks end the flow with a hint or a toast instead.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.entity.Device;
import com.tencent.bugly.crashreport.BuglyLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class SmartKeyAddNamePresenter extends SherlockDevicePresenter<SDeviceSearchContract.Model, SDeviceSearchContract.View2> {
    /**
     * Injected after construction and set to null in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public SmartKeyAddNamePresenter(SDeviceSearchContract.Model model, SDeviceSearchContract.View2 view) {
        super(model, view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // A success and a failure of SKeyUpdate end the same way, so the view moves on whatever
        // the outcome.
        if (response.getCommandType() == CommandType.SKeyUpdate) {
            getRootView().hideLoading();
            getRootView().onFindSDevice();
        }
    }


    @Override
    public void onError2(CommandSendException e) {
        super.onError2(e);
        if (e.getCommandType() == CommandType.SKeyUpdate) {
            getRootView().hideLoading();
            getRootView().onFindSDevice();
        }
    }


    public void scanForSmartKey() {
        // The device is captured once, before scanning. Every scan callback compares against this
        // MAC, even if CacheDevice changes meanwhile.
        final Device device = CacheDevice.getDevice();
        getRootView().showLoadingWithMessageRes(R.string.device_scan_searching);
        // The scan runs with a limit of 10000. The loading view set just above is hidden when the
        // scan ends (onStart: some device was heard, onStop: none was).
        SherlockBluetooth.startSearch(new ScanCallback() {
            @Override
            public void onStart() {
                // Here onStart hides the loading view and shows the no-device hint, while onStop
                // hides it and shows the GPS tip.
                getRootView().hideLoading();
                getRootView().showNoSDeviceHint();
            }

            @Override
            public void onStop() {
                getRootView().hideLoading();
                getRootView().showToast(R.string.tip_open_gps);
            }

            @Override
            public void onDeviceFound(String macAddress, String name, int rssi, final ParsedAdv parsedAdv) {
                BuglyLog.d(device.getMacAddress(), macAddress);
                // TextUtils.equals treats two nulls as equal and never throws. The search stops on
                // the first match, so later advertisements are not handled.
                if (TextUtils.equals(macAddress, device.getMacAddress())) {
                    SherlockBluetooth.stopSearch();
                    com.blankj.utilcode.util.LogUtils.d(new Object[]{GsonProvider.getGson().toJson(parsedAdv)});
                    // A null parsedAdv is handled like any status other than Update: no bind
                    // happens and the flow ends at once.
                    if (parsedAdv != null && parsedAdv.getSkeyUpdateStatus() == SkeyUpdateStatus.Update) {
                        // Loading stays visible after the bind. It is hidden by onKeyUpdate,
                        // onResponse or onError2.
                        SherlockBluetooth.bindDevice(macAddress, device.getSn(), SmartKeyAddNamePresenter.this);
                    } else {
                        getRootView().hideLoading();
                        getRootView().onFindSDevice();
                    }
                }
            }
        }, 10000);
    }

    @Override
    public void onKeyUpdate(SKeyUpdateRequest request) {
        // The response is sent to the cached device's MAC first. The view is told only after a
        // one-second timer that fires on the main thread.
        Device device = CacheDevice.getDevice();
        String mac = device.getMacAddress();
        sendKeyUpdateResponse(mac, request);
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getRootView().hideLoading();
                        getRootView().onFindSDevice();
                    }
                });
    }
}
