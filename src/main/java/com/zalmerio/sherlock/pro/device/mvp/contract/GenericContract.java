/*
 * Declares empty view and model roles with the same shape as BaseContract.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface GenericContract {
    interface View2 extends MessageDisplay {
    }

    interface Model extends IModel {
    }
}
