/*
 * Completes a profile after registration. updateUserInfo sends a UserEditReq to
 * UserService.editUser. uploadAvatar sends the user id as a RequestBody, with the image as a
 * MultipartBody.Part, to UserService.uploadUserPic. Both return a UserInfoResp stream composed
 * with RxSchedulers.ioMainTransformer(). The two calls share no state, so the caller orders them.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@com.jess.arms.di.scope.FragmentScope
public class RegProfileModel extends BaseModel implements RegisterProfileContract.RegProfileContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RegProfileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After the base teardown both injected fields are null, so nothing may use them later.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> updateUserInfo(UserEditReq req) {
        // This is the same UserService.editUser call as MineModel.updateUserInfo, so a change to that
        // endpoint affects both screens.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .editUser(req).compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> uploadAvatar(RequestBody userId, MultipartBody.Part file) {
        // Identical to MineModel.uploadAvatar, so a change to uploadUserPic affects both screens.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .uploadUserPic(userId, file)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
