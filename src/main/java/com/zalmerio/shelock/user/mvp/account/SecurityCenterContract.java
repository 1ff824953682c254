/*
 * Declares empty view and model roles for a security center screen, adding nothing beyond
 * MessageDisplay and IModel.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface SecurityCenterContract {
    interface SecurityCenterView extends MessageDisplay {

    }

    interface SecurityCenterContractModel extends IModel {

    }
}
