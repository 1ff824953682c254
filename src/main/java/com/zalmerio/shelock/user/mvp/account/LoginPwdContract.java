/*
 * Declares the password-login step: the model sends a UserLoginReq and returns an Observable of
 * SherlockResponse carrying UserInfoResp, and the view has one callback that moves to the home
 * page.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface LoginPwdContract {

    interface LoginPwdContractView extends MessageDisplay {
        void toHomePage();
    }

    interface LoginPwdContractModel extends IModel {
        Observable<SherlockResponse<UserInfoResp>> login(UserLoginReq req);
    }
}
