/*
 * Fragment-scoped presenter for the profile step, which changes the user's name and avatar on the
 * server and mirrors the results in AccountManager. updateName and uploadAvatar each send a
 * request through the model, tied to the fragment's DESTROY_VIEW event. On a successful response
 * each stores the returned value locally before telling the view; any other outcome shows a
 * message. configureCompression and buildCropOptions supply the photo-taking settings used before
 * an avatar upload.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.bumptech.glide.util.Preconditions;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@FragmentScope
public class RegProfilePresenter extends SherlockPresenter<RegisterProfileContract.RegProfileContractModel, RegisterProfileContract.RegProfileContractView> {
    /**
     * Injected after construction; the observers below do not use it.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RegProfilePresenter(RegisterProfileContract.RegProfileContractModel model, RegisterProfileContract.RegProfileContractView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the four injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void updateName(String name) {
        // Only the token and name are set; the request's other fields keep their defaults.
        UserEditReq userEditReq = new UserEditReq();
        userEditReq.token = AccountManager.getUserToken();
        userEditReq.name = name;
        // Bound to DESTROY_VIEW, so a response that arrives after the fragment's view is destroyed
        // never calls back into it.
        mModel.updateUserInfo(userEditReq).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserInfoResp> response) {
                        // isSuccess separates a response the server rejected, whose msg is shown,
                        // from a request that failed outright, which onRequestFailed handles.
                        if (response.isSuccess()) {
                            // Stores the name the server returned, not the one typed, and only
                            // then moves to the home page.
                            AccountManager.updateName(response.data.name);
                            getRootView().toHomePage();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    public void uploadAvatar(@NonNull String filePath) {
        // A null path throws NullPointerException here with the given message, before any request
        // body is built.
        Preconditions.checkNotNull(filePath, "filePath cannot be null");

        // The token is sent as its own multipart part alongside the file.
        RequestBody token =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), AccountManager.getUserToken());

        // The File is only wrapped here; RequestBody reads its bytes when the request body is
        // written, so a missing file fails during the request rather than at this line.
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/jpg"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //服务器确定更新头像
        mModel.uploadAvatar(token, body).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<UserInfoResp> response) {
                        if (response.isSuccess()) {
                            // Saves the picture URL returned by the server before asking the view
                            // to refresh, so the refreshed avatar can read the new URL from
                            // AccountManager.
                            AccountManager.updatePicUrl(response.data.pic);
                            getRootView().refreshUserAvatar();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });


    }

    public void configureCompression(TakePhoto takePhoto) {
        // Luban compression caps the image at 800 by 800 pixels and 100 * 1024 = 102400 bytes.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxHeight(800).setMaxWidth(800).setMaxSize(100 * 1024).create());
        // enableReserveRaw(true) keeps the original file instead of replacing it with the
        // compressed copy.
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }

    public CropOptions buildCropOptions() {
        // An 800 by 800 crop output already fits the 800 pixel limit set in configureCompression,
        // so compression only has to meet the size cap.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

}
