/*
 * Declares empty roles that pair BatteryAlertView with SherlockRequestModel, the same shape as
 * BatteryAlertContract.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface SherlockRequestContract {
    interface View extends BatteryAlertView {
    }

    interface Model extends SherlockRequestModel {
    }
}
