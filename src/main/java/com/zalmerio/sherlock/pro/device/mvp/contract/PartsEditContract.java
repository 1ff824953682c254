/*
 * Declares editing and resetting a part: editParts sends a PartsEditReq and resetParts sends a
 * PartsResetReq. The view refreshes part info with a needRefresh flag, takes the new alias after a
 * rename, navigates with toSLockList and goFirm, and shows a deletion dialog given a DeviceModel
 * and a needReverse flag. Several View2 methods repeat DeviceSettingsContract.View2 without a
 * shared parent interface, so a change in one is not carried over to the other.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsResetReq;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import io.reactivex.Observable;

public interface PartsEditContract {
    interface View2 extends BatteryAlertView {
        void refreshPartInfo(boolean needRefresh);

        void changePartNameSuccessfully(String newAlias);

        void toSLockList();

        void showDeleteDeviceSuccessDialog(DeviceModel model, boolean needReverse);

        /**
         * Same show and hide pair as in DeviceSettingsContract.View2.
         */
        void showCheckPasswordDialog();

        void hidePasswordInputDialog();

        void goFirm();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse> editParts(PartsEditReq addUserVisitorReq);

        Observable<SherlockResponse> resetParts(PartsResetReq partsResetReq);
    }
}
