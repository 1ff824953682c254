/*
 * Lets a key sharing screen submit a KeyShareReq through the model, which returns an RxJava
 * Observable of a SherlockResponse, and tells the view when sharing succeeds.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface KeyShareContract {
    interface View2 extends MessageDisplay {
        void shareSuccess();
    }

    interface Model extends IModel {
        Observable<SherlockResponse> shareKey(KeyShareReq params);
    }
}
