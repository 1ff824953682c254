/*
 * Presenter variant for accessories. It writes battery status to the cached accessory instead of
 * the lock device, and it ignores status responses, so the parent's settings update, save and
 * upload never run for it.
 */
package com.zalmerio.sherlock.pro.device.app;

import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockdb.entity.Device;

public class SherlockPartPresenter<M extends SherlockRequestModel, V extends BatteryAlertView> extends SherlockDevicePresenter<M, V> {
    public SherlockPartPresenter(M model, V rootView) {
        super(model, rootView);
    }

    @Override
    public void onBattery(BatteryStatus batteryStatus) {
        Device part = CachePart.getPart();
        if (part != null) {
            // The status is stored in its string form on the accessory, while the parent sets it
            // on the device settings instead.
            part.setBattery_status(String.valueOf(batteryStatus.getStatus()));
            getRootView().showBatteryStatusAlert(batteryStatus);
        }
    }

    @Override
    public void onStatus(GetDeviceStatusResponse response) {

    }
}
