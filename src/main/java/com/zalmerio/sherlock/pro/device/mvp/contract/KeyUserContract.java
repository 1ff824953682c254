/*
 * Declares the key-user detail screen. The model fetches KeyInfo entries by id, tokenId and keyId
 * for showKeyUserDetail. It can also edit or delete a key and edit or delete a visitor. The view's
 * onDeletePermissionSuccess receives the affected ShareKey, onDeleteUserSuccess reports a removed
 * user, and refreshStatus shows a single enabled flag.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface KeyUserContract {
    interface View2 extends MessageDisplay {
        void showKeyUserDetail(List<KeyInfo> keys);

        void onDeletePermissionSuccess(ShareKey shareKey);

        void onDeleteUserSuccess();

        void refreshStatus(boolean enabled);
    }

    interface Model extends IModel {
        Observable<SherlockResponse> editKey(KeyEditReq flag);

        Observable<SherlockResponse> deleteVisitor(VisitorDelReq visitorDelReq);

        Observable<SherlockResponse> editVisitor(VisitorEditReq visitorEditReq);

        Observable<SherlockResponse> deleteKey(String keyId);

        Observable<SherlockResponse<List<KeyInfo>>> fetchKeyUsers(String id, String tokenId, String keyId);
    }
}
