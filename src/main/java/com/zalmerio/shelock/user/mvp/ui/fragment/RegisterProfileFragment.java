/*
 * Collects a profile picture and a display name. Tapping the avatar shows a bottom popup offering
 * camera or gallery, both with cropping through TakePhoto. The chosen image's path goes to the
 * presenter for upload, and submit sends the trimmed name to updateName. The presenter's view
 * callbacks refreshUserAvatar and toHomePage update the picture and leave the page. Lifecycle
 * callbacks forward saved state, activity results and permission results to the single TakePhoto
 * instance. invoke remembers a call that is waiting on a permission so it can resume after the
 * user answers.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.di.RegProfileComponentImpl;
import com.zalmerio.shelock.user.di.module.RegProfileModule;
import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract;
import com.zalmerio.shelock.user.mvp.presenter.RegProfilePresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.smartlock.R;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

public class RegisterProfileFragment extends SherlockFragment<RegProfilePresenter> implements
        RegisterProfileContract.RegProfileContractView,
        TakePhoto.TakeResultListener,
        InvokeListener {

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.edit_username)
    ClearableEditText mEditUsername;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * Inflated once in initView with no parent, then reused as the content of mAvatarPopup on
     * every showing.
     */
    private View mPopupImg;
    /**
     * Built on the first avatar tap and kept, so its three row listeners are attached only once.
     */
    private com.example.zhouwei.library.CustomPopWindow mAvatarPopup;

    private TakePhoto takePhoto;
    /**
     * The TakePhoto call waiting on a permission; set in invoke and handed back to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Target file for the next captured or cropped image; replaced by a fresh file on every avatar
     * tap.
     */
    private Uri mImageUri;

    public static RegisterProfileFragment newInstance() {
        RegisterProfileFragment fragment = new RegisterProfileFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        RegProfileComponentImpl.builder().appComponent(appComponent)
                .regProfileModule(new RegProfileModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPopupImg = inflater.inflate(com.zalmerio.shelock.user.R.layout.popup_img, null, false);
        return inflater.inflate(com.zalmerio.shelock.user.R.layout.fragment_register_profile, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter configures compression on the TakePhoto instance before any photo can be
        // taken.
        getPresenter().configureCompression(getTakePhoto());
    }

    @Override
    public void killMyself() {
        this.pop();
    }

    @OnClick({R.id.img_avatar, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.zalmerio.shelock.user.R.id.img_avatar) {
            hideSoftInput();
            toEditAvatar();
        } else if (id == com.zalmerio.shelock.user.R.id.btn_submit) {
            String name = mEditUsername.getText().toString().trim();
            getPresenter().updateName(name);
        }
    }

    private void toEditAvatar() {
        // A timestamped name gives each attempt its own file, temp/<current millis>.jpg under
        // external storage, and the parent directory is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The lambdas below read mImageUri when clicked, not when created, so listeners attached
        // on the first tap still use the file chosen on the latest tap.
        mImageUri = Uri.fromFile(file);
        if (mAvatarPopup == null) {
            TextView tvCamera = mPopupImg.findViewById(com.zalmerio.shelock.user.R.id.tv_camera);
            TextView tvFile = mPopupImg.findViewById(com.zalmerio.shelock.user.R.id.tv_file);
            TextView tvCancel = mPopupImg.findViewById(com.zalmerio.shelock.user.R.id.tv_cancel);
            tvCamera.setOnClickListener(view -> {
                getTakePhoto().onPickFromCaptureWithCrop(mImageUri, getPresenter().buildCropOptions());
                mAvatarPopup.dissmiss();
            });
            tvFile.setOnClickListener(view -> {
                getTakePhoto().onPickFromGalleryWithCrop(mImageUri, getPresenter().buildCropOptions());
                mAvatarPopup.dissmiss();
            });
            tvCancel.setOnClickListener(view -> mAvatarPopup.dissmiss());
            mAvatarPopup = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(_mActivity)
                    .setView(mPopupImg)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
        }
        mAvatarPopup.showAtLocation(mImgAvatar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void refreshUserAvatar() {
        // Shows whatever URL AccountManager holds at this moment, cropped to a circle, with the
        // placeholder drawn while loading.
        String avatarUrl = AccountManager.getInstance().getAvatarUrl();
        Glide.with(_mActivity)
                .load(avatarUrl)
                .apply(new RequestOptions().circleCrop().placeholder(com.zalmerio.shelock.user.R.drawable.ic_avatar_circle))
                .into(mImgAvatar);
    }

    @Override
    public void toHomePage() {
        hideSoftInput();
        // The keyboard is hidden first so it does not stay up over the home screen. The route
        // string is passed to the navigator unchanged.
        RouteNavigator.showHomeFragment(this, "/User/LoginFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTakePhoto creates the instance on this first callback, so it exists before initData
        // and can restore what onSaveInstanceState stored.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the camera or gallery result first and reports it through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is turned into a permission type, and together with the stored
        // invokeParam PermissionManager continues or drops the waiting call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.d(result.getImage().getOriginalPath());
        // TextUtils.isEmpty covers both null and empty, so the original file is uploaded whenever
        // compression produced no path.
        if (TextUtils.isEmpty(result.getImage().getCompressPath())) {
            getPresenter().uploadAvatar(result.getImage().getOriginalPath());
        } else {
            getPresenter().uploadAvatar(result.getImage().getCompressPath());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.d(msg);
    }

    @Override
    public void takeCancel() {
        showToast(com.zalmerio.shelock.user.R.string.msg_operation_canceled);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The proxy built in getTakePhoto calls this with the pending method. A WAIT result means
        // a permission request is outstanding, so the call is stored for
        // onRequestPermissionsResult; other results are only returned.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy that routes through invoke for permission checks;
            // this fragment is also its result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so the back key does not pop this
        // screen; leaving goes through toHomePage or killMyself.
        return true;
    }
}
