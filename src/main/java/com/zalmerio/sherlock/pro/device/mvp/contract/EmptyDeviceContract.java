/*
 * Declares an empty view and model pair that adds nothing to MessageDisplay or the framework's
 * IModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface EmptyDeviceContract {
    interface View2 extends MessageDisplay{}

    interface Model extends IModel{}
}
