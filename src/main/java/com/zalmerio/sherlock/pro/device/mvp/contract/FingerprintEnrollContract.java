/*
 * Declares the same members as FingerprintAddContract. A single class could implement both View2
 * types, but they remain distinct types and cannot be used in place of each other.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;

public interface FingerprintEnrollContract {
    interface Model extends SherlockRequestModel {
    }

    interface View2 extends BatteryAlertView  {
        void startAdd();

        void stopAdd();

        void updateProgress(int progress);

        void toAdded(AddedFingerprint addedFingerprint);
    }
}
