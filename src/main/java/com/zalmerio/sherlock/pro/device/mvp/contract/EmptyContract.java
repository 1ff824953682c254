package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

/**
 * Declares nothing; View, View2 and Model only inherit MessageDisplay and IModel.
 */
public interface EmptyContract {
    interface View extends MessageDisplay {
    }

    interface View2 extends MessageDisplay {}

    interface Model extends IModel {
    }
}
