/*
 * Declares the roles for setting a password. The model registers from a UserRegReq, resets a
 * password, or changes one. The view has separate success callbacks for registration and for
 * reset.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordChangeReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordResetReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface PasswordSetContract {

    interface PasswordSetView extends MessageDisplay {
        void registerSuccess();
        void resetPwdSuccess();
    }

    interface PasswordSetContractModel extends IModel {
        Observable<SherlockResponse<UserInfoResp>> register(UserRegReq req);
        Observable<SherlockResponse> resetPassword(UserPasswordResetReq req);
        /**
         * Only register returns a typed UserInfoResp; resetPassword and changePassword return a
         * raw SherlockResponse with no payload.
         */
        Observable<SherlockResponse> changePassword(UserPasswordChangeReq req);
    }
}
