/*
 * Declares the roles for a screen where an email is already bound: the model checks a password and
 * requests an unbind code, and the view is told when unbinding succeeds.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface EmailBoundContract {
    interface EmailBoundView extends MessageDisplay {
        void onUnbindSuccess();
    }

    interface EmailBoundContractModel extends IModel {
        Observable<SherlockResponse<UserPasswordCheckResp>> checkPassword(UserPasswordCheckReq req);
        /**
         * Takes a plain token string rather than a request object, and returns a raw, untyped
         * SherlockResponse.
         */
        Observable<SherlockResponse> requestUnbindCode(String token);
    }
}
