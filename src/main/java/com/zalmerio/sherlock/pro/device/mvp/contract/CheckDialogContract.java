/*
 * View and model pair for a check dialog: the view can show or hide the dialog and move on to
 * adjustment help, while the model adds nothing of its own.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface CheckDialogContract {
    interface View2 extends BatteryAlertView {
        void toAdjustHelp();

        void showCheckDialog(boolean show);
    }

    interface Model extends SherlockRequestModel {
    }
}
