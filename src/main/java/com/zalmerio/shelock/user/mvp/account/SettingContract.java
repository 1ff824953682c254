/*
 * Declares empty view and model roles for a settings screen, adding nothing beyond MessageDisplay
 * and IModel.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface SettingContract {
    interface SettingView extends MessageDisplay {

    }

    interface SettingContractModel extends IModel {

    }
}
