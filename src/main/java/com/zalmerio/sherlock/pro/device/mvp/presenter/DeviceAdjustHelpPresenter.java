/*
 * Toggles the reversed setting of the cached device over Bluetooth and records the result.
 * toggleReversed picks the opposite of the stored flag and sends it with this presenter as the
 * callback. onResponse then handles the answer: it flips the stored flag, creating settings if
 * there are none, saves them to the database and uploads a rotation status. Both steps work on the
 * cached device and its DeviceSettings.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DeviceSettings;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceAdjustHelpPresenter extends SherlockDevicePresenter<BaseDeviceContract.Model, BaseDeviceContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public DeviceAdjustHelpPresenter(BaseDeviceContract.Model model, BaseDeviceContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void toggleReversed() {
        Device device = CacheDevice.getDevice();
        DeviceSettings deviceSettings = device.getDeviceSettings();
        getRootView().showLoading();
        // No stored settings counts as not reversed, so the request sends 1; settings already
        // reversed send 0.
        boolean on = deviceSettings == null || !deviceSettings.isReversed();
        ReversedRequest setReverseCommand = new ReversedRequest((byte) (on ? 1 : 0));
        SherlockBluetooth.sendCommand(device, setReverseCommand, this);
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        Device device = CacheDevice.getDevice();
        DeviceSettings deviceSettings = device.getDeviceSettings();
        // A device without stored settings gets them here (not reversed until the toggle below).
        if (deviceSettings == null) {
            deviceSettings = new DeviceSettings();
            deviceSettings.setDeviceId(device.getDeviceId());
            device.setDeviceSettings(deviceSettings);
        }
        getRootView().hideLoading();
        clearStatusMap();
        getRootView().showToast(R.string.device_settings_message_reversed_success);
        // The flag is flipped rather than read from the response, so it matches what
        // toggleReversed sent when the settings were not changed in between.
        deviceSettings.setReversed(!deviceSettings.isReversed());
        // Reversed maps to "3" and anything else to "1"; the map was cleared above, before this
        // entry is added.
        statusMap.put("rotation", deviceSettings.isReversed() ? "3" : "1");
        // Saving comes before the upload call, so the database already has the new value when
        // uploading starts.
        SherlockDbHelper.saveDeviceSettings(deviceSettings);
        uploadStatusMap(statusMap);
    }
}
