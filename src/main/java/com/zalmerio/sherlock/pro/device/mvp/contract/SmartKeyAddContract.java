/*
 * Declares adding a smart key. fetchSmartKeys lists SmartKeyInfo entries for a tokenId.
 * addSmartKey takes a name id and then a password id, both Strings, so swapping them would still
 * compile. The view shows a countdown in seconds and is told of success.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;

import io.reactivex.Observable;

import java.util.List;

public interface SmartKeyAddContract {
    interface View2 extends BatteryAlertView {
        void showCountdownDialog(int seconds);

        void onAddSKeySuccess();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String tokenId);

        Observable<SherlockResponse> addSmartKey(String smartKeyNameId, String smartKeyPwdId);
    }
}
