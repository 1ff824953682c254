package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

/**
 * Choosing the phone number a key is shared to. Neither side adds members: the view only shows
 * messages and the model makes no requests.
 */
public interface KeyShareUserContract {
    interface View2 extends MessageDisplay {
    }

    interface Model extends IModel {
    }
}
