/*
 * Declares part binding. The model fetches SmartKeyInfo entries for a tokenId and sends a
 * PartsBindReq through bindParts. The view starts and stops a search, shows a countdown in seconds
 * through showCountdown, and is told of success through onBindSuccess.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsBindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;

import io.reactivex.Observable;

import java.util.List;

public interface PartsBindContract {
    interface View2 extends BatteryAlertView {
        void startSearch();

        void stopSearch();

        void showCountdown(int second);

        void onBindSuccess();
    }

    interface Model extends SherlockRequestModel {
        Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String tokenId);

        Observable<SherlockResponse> bindParts(PartsBindReq partsBindReq);
    }
}
