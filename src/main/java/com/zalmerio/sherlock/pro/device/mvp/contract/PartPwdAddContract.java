package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

/**
 * A part password screen that is still a placeholder: neither side adds members to the base
 * device view and model.
 */
public interface PartPwdAddContract {
    interface View extends BatteryAlertView {
    }

    interface Model extends SherlockRequestModel {
    }
}
