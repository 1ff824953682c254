/*
 * Declares the device settings screen, whose rows are identified by DeviceSettingsItem values. The
 * view builds its content with initItems and initDeviceSetting. finishSyncSetting reports whether
 * the device was connected when syncing ended. Toggle changes go through showItemCheckChangeDialog
 * and onItemCheckChangeEvent, both keyed by the item. Password checks use the pair
 * showCheckPasswordDialog and hidePasswordInputDialog. The model fetches a DeviceSupremeResp by
 * device id, renames a device by id and deletes a visitor.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.enums.DeviceSettingsItem;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import io.reactivex.Observable;

public interface DeviceSettingsContract {
    interface View2 extends BatteryAlertView {
        void initItems();

        void initDeviceSetting();

        void finishSyncSetting(boolean isConnected);

        void onItemCheckChangeEvent(DeviceSettingsItem item);

        void showItemCheckChangeDialog(DeviceSettingsItem item);

        void changeDeviceNameSuccessfully(String newAlias);

        void showDeleteDeviceSuccessDialog(DeviceModel model, boolean isRemotely);

        void goAdjust();

        void showCheckPasswordDialog();

        void hidePasswordInputDialog();

        void goFirm();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<DeviceSupremeResp>> fetchDeviceSupreme(String deviceId);

        Observable<SherlockResponse> setDeviceName(String id, String name);

        Observable<SherlockResponse> deleteVisitor(VisitorDelReq visitorDelReq);
    }
}
