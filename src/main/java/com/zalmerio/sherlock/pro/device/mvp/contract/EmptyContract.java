package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

/**
 * Declares nothing; View and Model only inherit MessageDisplay and IModel.
 */
public interface EmptyContract {
    interface View extends MessageDisplay {
    }

    interface Model extends IModel {
    }
}
