/*
 * Lets a device search screen receive scan results: the view gets ScannedDevice entries, can clear
 * them and can stop the search, while the model adds nothing.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.jess.arms.mvp.IModel;

public interface DeviceSearchContract {
    interface View2 extends MessageDisplay {
        void addDeviceCount(ScannedDevice scannedDevice);
        void clearScannedDevices();
        void stopSearch();
        void addDeviceModel(ScannedDevice device);
    }

    interface Model extends IModel{

    }
}
