/*
 * Declares the profile step after registration: the model updates user info and uploads an avatar,
 * both yielding UserInfoResp, and the view refreshes the avatar or moves to the home page.
 */
package com.zalmerio.shelock.user.mvp.account;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RegisterProfileContract {
    interface RegProfileContractView extends MessageDisplay {
        void toHomePage();
        void refreshUserAvatar();
    }

    interface RegProfileContractModel extends IModel {
        Observable<SherlockResponse<UserInfoResp>> updateUserInfo(UserEditReq req);

        /**
         * Has the same upload signature as in MineContract, except that the RequestBody parameter
         * is named id here.
         */
        Observable<SherlockResponse<UserInfoResp>> uploadAvatar(RequestBody id, MultipartBody.Part part);
    }
}
