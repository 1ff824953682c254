/*
 * Declares the mobile-login entry step: the model checks whether an account is registered, given
 * an account and a pwd string, and the view can go to password login or to an identity check.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface LoginMobileContract {
    interface LoginMobileContractView extends MessageDisplay {
        void toLoginPwd();
        void toCheckIdentity();
    }

    interface LoginMobileContractModel extends IModel{
        Observable<SherlockResponse<UserInfoResp>> checkMobileRegistered(String account, String pwd);
    }

}
