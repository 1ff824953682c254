/*
 * Empty view and model pair: the view adds nothing to MessageDisplay and the model adds nothing to
 * SherlockRequestModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface SimpleDeviceContract {

    interface View2 extends MessageDisplay {
    }

    interface Model extends SherlockRequestModel {}
}
