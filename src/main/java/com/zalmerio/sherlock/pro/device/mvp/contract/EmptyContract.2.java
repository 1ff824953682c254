package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

/**
 * Declares nothing of its own; view and model only inherit MessageDisplay and IModel.
 */
public interface EmptyContract {
    interface View2 extends MessageDisplay {}

    interface Model extends IModel {}
}
