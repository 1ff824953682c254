/*
 * Declares sharing: fetchShareUrl takes an ad id and returns a FetchShareUrlResp, and the view
 * receives that response in shareToWeChat.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FetchShareUrlResp;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface ShareUrlContract {
    interface View2 extends MessageDisplay {
        void shareToWeChat(FetchShareUrlResp resp);
    }

    interface Model extends IModel {
        Observable<SherlockResponse<FetchShareUrlResp>> fetchShareUrl(String adId);
    }
}
