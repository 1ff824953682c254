/*
 * Declares smart key management. deleteSmartKey sends a SmartKeyDelReq and editSmartKey sends a
 * SmartKeyEditReq, and each returns a bare SherlockResponse. The view's success callbacks are
 * onDeleteSKeySuccess and onEditNameSuccess, and the latter carries the new alias.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeyEditReq;

import io.reactivex.Observable;

public interface SmartKeyContract {
    interface View2 extends BatteryAlertView {
        void onDeleteSKeySuccess();

        void onEditNameSuccess(String newAlias);
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse> deleteSmartKey(SmartKeyDelReq delReq);

        Observable<SherlockResponse> editSmartKey(SmartKeyEditReq smartKeyEditReq);
    }
}
