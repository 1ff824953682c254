/*
 * Declares password adding. The view receives the created AddedDevicePassword through toAdded, and
 * the model adds nothing to SherlockRequestModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;

public interface PasswordContract {
    interface Model extends SherlockRequestModel {
    }

    interface View2 extends BatteryAlertView  {
        void toAdded(AddedDevicePassword addedDevicePassword);
    }
}
