/*
 * Backs a profile screen with four independent UserService calls: fetching user info by id,
 * editing it, uploading an avatar as multipart data, and logging out. Each method asks the
 * repository manager for UserService, issues one request and composes it with
 * RxSchedulers.ioMainTransformer(). No state is shared between the calls, so the caller decides
 * their order, for example refreshing the info after an avatar upload.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.MineContract;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLogoutReq;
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
public class MineModel extends BaseModel implements MineContract.MineContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> getUserInfo(String userId) {
        // The id goes straight into the service call, with no request wrapper.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getUserInfo(userId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> updateUserInfo(UserEditReq req) {
        // This is the same UserService.editUser call as RegProfileModel.updateUserInfo, so both
        // screens depend on it.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .editUser(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<UserInfoResp>> uploadAvatar(RequestBody userId, MultipartBody.Part file) {

        // The user id travels as a RequestBody part beside the file part of the multipart upload;
        // RegProfileModel.uploadAvatar makes the same call.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .uploadUserPic(userId, file)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> logout(String uid) {
        // Logout is the only method here that builds its own request, wrapping the uid in a
        // UserLogoutReq; the response carries no typed payload.
        UserLogoutReq req = new UserLogoutReq(uid);
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .logoutUser(req)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
