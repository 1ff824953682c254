/*
 * Declares the scan screen. Its view extends BindDeviceView and adds readyToScan and
 * showSetupCodeMissError, and the model is empty.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.mvp.base.BindDeviceView;
import com.jess.arms.mvp.IModel;

public interface ScanContract {
    interface Model extends IModel {
    }

    interface View2 extends BindDeviceView {
        void showSetupCodeMissError();

        void readyToScan();
    }
}
