/*
 * Declares empty view and model roles for a gesture-pattern screen, adding nothing beyond
 * MessageDisplay and IModel.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.jess.arms.mvp.IModel;

public interface GesturePatternContract {
    interface GesturePatternView extends MessageDisplay {

    }

    interface GesturePatternContractModel extends IModel {

    }
}
