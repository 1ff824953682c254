/*
 * Declares empty view and model roles that add nothing beyond MessageDisplay and IModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface BaseContract {
    interface View2 extends MessageDisplay {
    }

    interface Model extends IModel {
    }
}
