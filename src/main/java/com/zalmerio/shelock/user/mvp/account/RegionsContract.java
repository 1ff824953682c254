/*
 * Declares empty view and model roles for a regions screen, adding nothing beyond MessageDisplay
 * and IModel.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface RegionsContract {
    interface RegionsView extends MessageDisplay {

    }

    interface RegionsContractModel extends IModel {

    }
}
