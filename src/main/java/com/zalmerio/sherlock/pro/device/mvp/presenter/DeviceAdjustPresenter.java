/*
 * Locks or unlocks the cached device over Bluetooth and opens a check dialog once it answers.
 * lockDevice and unlockDevice each show a loading message and send one command with this presenter
 * as the callback. onResponse takes the command type of a successful answer to pick the dialog
 * mode. It also records in CacheAdjustDevice whether unlocking is being tested. onDestroy also
 * resets the adding-device cache.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.cache.CacheAdjustDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockdb.entity.Device;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceAdjustPresenter extends SherlockDevicePresenter<CheckDialogContract.Model, CheckDialogContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public DeviceAdjustPresenter(CheckDialogContract.Model model, CheckDialogContract.View2 rootView) {
        super(model, rootView);
    }

    public void lockDevice() {
        getRootView().showLoadingWithMessageRes(R.string.message_device_locking);
        Device lockedDevice = CacheDevice.getDevice();
        SherlockBluetooth.sendCommand(lockedDevice, new Command(CommandType.Lock), this);
    }

    public void unlockDevice() {
        getRootView().showLoadingWithMessageRes(R.string.message_device_unlocking);
        Device unlockedDevice = CacheDevice.getDevice();
        SherlockBluetooth.sendCommand(unlockedDevice, new Command(CommandType.Unlock), this);
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // Unsuccessful answers return here, leaving the dialog and the testing-unlock flag
        // unchanged.
        if (!response.isSuccess()) {
            return;
        }
        getRootView().hideLoading();
        // After a lock the dialog opens with true and testing-unlock becomes false; after an
        // unlock both are the other way round. Other command types only hide the loading.
        if (response.getCommandType() == CommandType.Lock) {
            getRootView().showCheckDialog(true);
            CacheAdjustDevice.getInstance().setTestingUnlock(false);
        } else if (response.getCommandType() == CommandType.Unlock) {
            CacheAdjustDevice.getInstance().setTestingUnlock(true);
            getRootView().showCheckDialog(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        // Resets the shared adding-device cache to null when this presenter goes, so the next
        // reader finds no device left from this flow.
        CacheAddingDevice.setAddingDevice(null);
    }
}
