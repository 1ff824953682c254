/*
 * Handles the profile screen: refreshing user info, renaming, uploading an avatar, configuring
 * photo capture and logging out. Each server call sends the token from AccountManager and is bound
 * to the fragment's DESTROY_VIEW event. Each call also reports through an HttpErrorHandler built
 * on the injected RxErrorHandler. Successful results update AccountManager first and then tell the
 * view to redraw the part that changed. setTakePhotoOptions and getCropOptions only configure
 * TakePhoto and send no request.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.account.MineContract.MineContractModel;
import com.zalmerio.shelock.user.mvp.account.MineContract.MineView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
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

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@FragmentScope
public class MinePresenter extends SherlockPresenter<MineContractModel, MineView> {
    @Inject
    RxErrorHandler exceptionHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    @Inject
    public MinePresenter(MineContractModel model, MineView view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.exceptionHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void refreshUserInfo(boolean showError) {
        // Binding to DESTROY_VIEW rather than STOP keeps the request alive while the fragment is
        // stopped but still has its view.
        mModel.getUserInfo(AccountManager.getUserToken()).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler<UserInfoResp>(exceptionHandler) {

                    @Override
                    public void onSuccess(@Nullable UserInfoResp resp) {
                        // The profile is stored before the view is told, so
                        // finishRefreshUserInfo(true) sees the updated data.
                        AccountManager.updateUserInfo(resp);
                        getRootView().finishRefreshUserInfo(true);
                    }


                    @Override
                    public void showError(@NonNull String errorMsg) {
                        // Both failure paths keep the base handling through super and then finish
                        // the view's refresh with false, so the refresh ends on error as well as
                        // on success.
                        super.showError(errorMsg);
                        getRootView().finishRefreshUserInfo(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().finishRefreshUserInfo(false);
                    }
                });
    }



    public void updateName(String newName) {
        UserEditReq req = new UserEditReq();
        req.token = AccountManager.getUserToken();
        req.name = newName;
        mModel.updateUserInfo(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new HttpErrorHandler<UserInfoResp>(this.exceptionHandler) {
            @Override
            public void onSuccess(@Nullable UserInfoResp userInfo) {
                // The stored name comes from the server's reply rather than from newName, so the
                // view shows whatever name the server returned.
                AccountManager.updateName(userInfo.name);
                getRootView().refreshUserName();
            }
        });
    }



    public void uploadAvatar(@NonNull String filePath) {
        // A null path throws NullPointerException with this message before anything is built or
        // sent.
        Preconditions.checkNotNull(filePath, "filePath cannot be null");
        // The token is sent as its own request body, typed multipart/form-data, alongside the file
        // part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), AccountManager.getUserToken());
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The image goes under the form field "file" with the file's own name, and it is typed
        // image/jpg whatever its real format is.
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        mModel.uploadAvatar(body, fileBodyPart).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new HttpErrorHandler<UserInfoResp>(this.exceptionHandler) {
            @Override
            public void onSuccess(@Nullable UserInfoResp userInfo) {
                // Only pic is taken from the reply; it is saved as the avatar URL before the view
                // reloads the avatar.
                AccountManager.updatePicUrl(userInfo.pic);
                getRootView().refreshUserAvatar();
            }
        });
    }


    public void setTakePhotoOptions(TakePhoto photo){
        // Luban compression limits the photo to 800 by 800 pixels and 100 * 1024 = 102400 bytes.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(100 * 1024)
                .create();

        CompressConfig config= CompressConfig.ofLuban(option);
        // The uncompressed original is kept alongside the compressed output.
        config.enableReserveRaw(true);

        photo.onEnableCompress(config,true);
    }

    public CropOptions getCropOptions(){

        CropOptions.Builder builder=new CropOptions.Builder();
        // The crop output is 800 by 800, the same bounds the compression step uses.
        builder.setOutputX(800).setOutputY(800);
        // Cropping uses TakePhoto's own crop tool.
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    public void logout3(){
        String token = AccountManager.getUserToken();
        // the view logs out whatever the server answers
        mModel.logout(token)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(exceptionHandler) {
                    @Override
                    public void onSuccess(@Nullable Object o) {

                    }

                    // handleResponse is overridden without calling super, so any server response,
                    // successful or not, goes straight to the view's logout; onSuccess is left
                    // empty.
                    @Override
                    public void handleResponse(SherlockResponse response) {
                        getRootView().logout();
                    }

                    @Override
                    public void showError(@NonNull String errorMsg) {
                        // The error-message and throwable paths also skip the base handling and
                        // still end in the view's logout.
                        getRootView().logout();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getRootView().logout();
                    }
                });
    }
}
