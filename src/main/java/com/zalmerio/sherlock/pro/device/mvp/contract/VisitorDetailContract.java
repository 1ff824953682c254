/*
 * Declares the visitor detail screen. The model loads a VisitorInfo by id and tokenId for
 * initUserInfo, and loads KeyInfo entries for showKeyUserDetail. It can also edit or delete a key
 * and edit or delete a visitor. The view has three separate refresh methods, for lock, notify and
 * offline, each taking one enabled flag. It also has callbacks for a rename, a removed ShareKey
 * and a deleted user.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface VisitorDetailContract {
    interface View2 extends MessageDisplay {
        void showKeyUserDetail(List<KeyInfo> keys);

        void initUserInfo(VisitorInfo userInfo);

        void refreshLockStatus(boolean enabled);

        void refreshNotifyStatus(boolean enabled);

        void refreshOfflineStatus(boolean enabled);

        void onSuccessEditNewName(String newName);

        void onDeletePermissionSuccess(ShareKey shareKey);

        void onDeleteUserSuccess();
    }

    interface Model extends IModel {
        Observable<SherlockResponse> editKey(KeyEditReq flag);

        Observable<SherlockResponse> deleteVisitor(VisitorDelReq visitorDelReq);

        Observable<SherlockResponse> editVisitor(VisitorEditReq visitorEditReq);

        Observable<SherlockResponse<VisitorInfo>> fetchVisitorInfo(String id, String tokenId);

        /**
         * Unlike KeyUserContract.Model.fetchKeyUsers, this method takes no tokenId, only an id and
         * a keyId, and both are Strings that are easy to transpose.
         */
        Observable<SherlockResponse<List<KeyInfo>>> fetchKeyUsers(String id, String keyId);

        Observable<SherlockResponse> deleteKey(String keyId);
    }
}
