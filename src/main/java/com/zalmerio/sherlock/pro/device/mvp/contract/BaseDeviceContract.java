/*
 * Empty view and model pair: the view inherits only BatteryAlertView callbacks and the model only
 * SherlockRequestModel requests.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface BaseDeviceContract {
    interface View2 extends BatteryAlertView {

    }

    interface Model extends SherlockRequestModel {}
}
