/*
 * Declares the view and model roles for a paged list of FingerAndPwdEntity accessories that can be
 * renamed and deleted. The model's fetchFingerAndPwdList takes a tokenId, a page and a size, and
 * the results reach View2.addData. Its isRefresh flag separates a replaced first page from an
 * appended one. loadNoMoreData ends paging, and onLoadDataError carries the same flag so the view
 * knows which kind of load failed. editAccessory and deleteAccessory return a bare
 * SherlockResponse, and the view's editNameSuccess and deleteSuccess receive the affected entity.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;

import io.reactivex.Observable;

import java.util.List;

public interface AccessoryContract {

    interface View2 extends BatteryAlertView {

        void addData(List<FingerAndPwdEntity> allUser, boolean isRefresh);

        void loadNoMoreData();

        void onLoadDataError(boolean isRefresh);

        void toAdd();

        void editNameSuccess(FingerAndPwdEntity fingerAndPwdEntity);

        void deleteSuccess(FingerAndPwdEntity fingerAndPwdEntity);
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<List<FingerAndPwdEntity>>> fetchFingerAndPwdList(String tokenId, int page, int size);

        Observable<SherlockResponse> deleteAccessory(PartsAccessoryDelReq partsAccessoryDelReq);

        Observable<SherlockResponse> editAccessory(PartsAccessoryEditReq partsAccessoryEditReq);

    }
}
