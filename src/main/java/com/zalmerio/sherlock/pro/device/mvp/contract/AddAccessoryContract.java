/*
 * Declares the add-accessory step. The view exposes an AddedFingerprint through
 * getAddedFingerprint and reports completion through addSuccess, while the model sends a
 * PartsAccessoryAddReq with addAccessory. The model also repeats deleteAccessory and the paged
 * fetchFingerAndPwdList from AccessoryContract. Unlike that contract, it extends plain IModel, and
 * View2 extends MessageDisplay rather than BatteryAlertView.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface AddAccessoryContract {
    interface View2 extends MessageDisplay {
        AddedFingerprint getAddedFingerprint();

        void addSuccess();
    }

    interface Model extends IModel {
        Observable<SherlockResponse> addAccessory(PartsAccessoryAddReq partsAccessoryAddReq);

        Observable<SherlockResponse> deleteAccessory(PartsAccessoryDelReq delReq);

        Observable<SherlockResponse<List<FingerAndPwdEntity>>> fetchFingerAndPwdList(String tokenId, int page, int size);
    }
}
