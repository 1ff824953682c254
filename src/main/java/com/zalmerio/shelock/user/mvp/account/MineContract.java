/*
 * Declares the roles for the user's own profile screen. The model fetches user info by id, updates
 * it, uploads an avatar, and logs out with a sid string. The view reloads the full profile,
 * refreshes the avatar or name, handles logout, and ends a refresh with a boolean flag.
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

public interface MineContract {

    interface MineView extends MessageDisplay {
        void initUserInfo();

        void refreshUserAvatar();

        void refreshUserName();

        void logout();

        void finishRefreshUserInfo(boolean hasUpdate);

    }

    interface MineContractModel extends IModel {

        Observable<SherlockResponse<UserInfoResp>> getUserInfo(String userId);

        /**
         * 补全个人信息 (修改资料)
         */
        Observable<SherlockResponse<UserInfoResp>> updateUserInfo(UserEditReq req);

        /**
         * Takes an okhttp3 RequestBody plus a MultipartBody.Part, the pair used to build a
         * multipart upload request.
         */
        Observable<SherlockResponse<UserInfoResp>> uploadAvatar(RequestBody requestBody,MultipartBody.Part part);

        Observable<SherlockResponse> logout(String sid);
    }
}
