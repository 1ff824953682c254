/*
 * Declares a device search by address. The model's searchSDevice returns nothing, so outcomes must
 * reach the view another way, through onFindSDevice or showNoSDeviceHint.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface SDeviceSearchContract {
    interface View2 extends BatteryAlertView {
        void onFindSDevice();

        void showNoSDeviceHint();
    }

    interface Model extends SherlockRequestModel {
        void searchSDevice(String address);
    }
}
