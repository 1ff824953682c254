/*
 * Lets a parts editing screen send a PartsEditReq through the model as an RxJava Observable of a
 * SherlockResponse. The view's only added callback moves on to a device guide.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface PartsEditContract2 {
    interface View2 extends MessageDisplay {
        void toDeviceGuide();
    }

    interface Model extends IModel {
        Observable<SherlockResponse> editParts(PartsEditReq req);
    }
}
