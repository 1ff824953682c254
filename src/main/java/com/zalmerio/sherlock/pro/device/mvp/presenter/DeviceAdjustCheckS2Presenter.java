/*
 * Sends trim and trim-save commands to the cached lock over Bluetooth and confirms each with a
 * toast, then records that the device has passed testing. saveTestedStatus first marks the cached
 * device and its settings as tested in the local database. It then uploads the inherited status
 * map with a tested entry. Once the server accepts it, a "DEVICE/added" event is posted and the
 * view is told the test is saved.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.TestedStatus;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@FragmentScope
public class DeviceAdjustCheckS2Presenter extends SherlockDevicePresenter<AdjustTestContract.Model, AdjustTestContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public DeviceAdjustCheckS2Presenter(AdjustTestContract.Model model, AdjustTestContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void startTrim() {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Trim), this);
    }

    public void startTrimSave() {
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.TrimSave), this);
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // Every reply ends loading, including replies of other command types, which get no toast.
        getRootView().hideLoading();
        if (response.getCommandType() == CommandType.TrimSave) {
            getRootView().showToast(R.string.device_test_key_adjust_save_success);
        } else if (response.getCommandType() == CommandType.Trim){
            getRootView().showToast(R.string.device_test_key_adjust_success);
        }
    }

    public void saveTestedStatus(){
        Device device = CacheDevice.getDevice();
        // The local flags and database rows are updated before the upload, so they stay set even
        // if the request fails.
        device.setTested(true);
        // Settings may be absent on the device; in that case only the device row is saved.
        if(device.getDeviceSettings() != null){
            device.getDeviceSettings().setTested(true);
            SherlockDbHelper.saveDeviceSettings(device.getDeviceSettings());
        }
        SherlockDbHelper.saveDevice(device);

        // statusMap comes from the base class, so any entries already placed there are sent along
        // with tested.
        statusMap.put("tested", TestedStatus.Tested.toString());
        mModel.submitTestResult(CacheDevice.getLockId(), statusMap)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler){
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // The event string is posted with the tag "DEVICE", so only subscribers
                        // registered for that tag receive it.
                        EventBus.getDefault().post("DEVICE/added","DEVICE");
                        getRootView().savedTest();
                    }
                });
    }
}
