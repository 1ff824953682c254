/*
 * Declares a password-check step: the model sends a UserPasswordCheckReq and returns
 * UserPasswordCheckResp, and the view receives a token string to move on to setting a new
 * password.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface PwdCheckContract {

    interface PwdCheckView extends MessageDisplay {
        void toSetNewPassword(String token);
    }

    interface PwdCheckContractModel extends IModel {
        Observable<SherlockResponse<UserPasswordCheckResp>> checkPassword(UserPasswordCheckReq req);
    }
}
